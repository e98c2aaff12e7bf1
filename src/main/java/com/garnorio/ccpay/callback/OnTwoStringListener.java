/*
 * Callback that receives two strings in one call.
 */
package com.garnorio.ccpay.callback;

public interface OnTwoStringListener {

    public void onTwoStrings(String first, String second);
}
