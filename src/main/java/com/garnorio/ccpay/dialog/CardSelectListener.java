/*
 * Receives the position of the tapped row in the card choice dialog's list.
 */
package com.garnorio.ccpay.dialog;

/**
 * 充值卡列表项目选择事件
 */

public interface CardSelectListener {
	void onItemSelected(int position);
}
