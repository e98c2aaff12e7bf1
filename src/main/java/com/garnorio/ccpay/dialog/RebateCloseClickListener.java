/*
 * Closes the rebate explanation dialog when its confirm button is tapped.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * 返利说明对话框确认按钮监听器
 */
class RebateCloseClickListener implements View.OnClickListener {

	final RebateDialog dialog;

	RebateCloseClickListener(RebateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
