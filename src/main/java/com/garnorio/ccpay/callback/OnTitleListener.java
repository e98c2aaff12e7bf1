/*
 * Callback that receives a single title string.
 */
package com.garnorio.ccpay.callback;

public interface OnTitleListener {
	
    public void onTitle(String title);
}
