/*
 * Shows the outcome of the reset-password request as a long toast and, on success, calls
 * onPwdChanged if the dialog still has a listener.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 找回密码回调结果处理
 */
class ResetPwdCallback extends HttpCallback {

	final ForgotPwdDialog2 dialog;

	ResetPwdCallback(ForgotPwdDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object data) {
		super.onSuccess(data);
		ToastHelper.showLongToast(dialog.mContext, dialog.mContext.getString(R.string.lion_toast_change_pwd_success));
		// The listener is null after dismiss, so a reply arriving then only shows the toast.
		if (dialog.listener != null) {
			dialog.listener.onPwdChanged();
		}
	}

	@Override
	public void onFailure(int errno, String errmsg) {
		super.onFailure(errno, errmsg);
		ToastHelper.showLongToast(dialog.mContext, errmsg);
	}
}
