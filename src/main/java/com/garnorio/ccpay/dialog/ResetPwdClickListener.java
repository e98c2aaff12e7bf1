/*
 * Validates the new password before the reset request is sent.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 重置密码对话框按钮点击监听器
 */
class ResetPwdClickListener implements View.OnClickListener {

	final ForgotPwdDialog2 dialog;

	ResetPwdClickListener(ForgotPwdDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the first entry's length is checked. The second must equal it after trimming,
		// otherwise a short toast is shown and nothing is sent. The phone and code stored in the
		// dialog go with the password.
		if (InputHelper.isPasswordLengthValid(dialog.firstPwdEdit)) {
			String firstPwd = InputHelper.getTrimmedText(dialog.firstPwdEdit);// 两次密码判断是否一致
			if (!firstPwd.equals(InputHelper.getTrimmedText(dialog.secondPwdEdit))) {
				ToastHelper.showShortToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_match_pwd_fail));
				return;
			}

			dialog.resetPassword(dialog.mPhone, dialog.verifyCode, firstPwd);
		}
	}
}
