/*
 * Makes the back icon of the reset-password dialog act like the back key, so the listener's
 * onCancel also runs.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 重置密码对话框返回按钮监听器
 */
class ForgotPwdBackClickListener implements View.OnClickListener {

	final ForgotPwdDialog2 dialog;

	ForgotPwdBackClickListener(ForgotPwdDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onBackPressed();
	}
}
