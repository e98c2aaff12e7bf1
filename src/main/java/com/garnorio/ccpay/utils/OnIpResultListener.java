/*
 * Callback that receives the outcome of a public IP lookup as a string.
 */
package com.garnorio.ccpay.utils;

public interface OnIpResultListener {
    void onIpResult(String ip);
}
