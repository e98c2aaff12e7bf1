/*
 * Callback that receives an account name and its password after an account update.
 */
package com.garnorio.ccpay.callback;

public interface OnAccountUpdateListener {

	public void onAccountUpdated(String account, String password);
}
