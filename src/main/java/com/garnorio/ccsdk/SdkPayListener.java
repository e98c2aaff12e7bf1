package com.garnorio.ccsdk;

/**
 * Told the end of a payment: 200 paid, 201 failed, 202 unknown, 203 cancelled, 204 real-name auth cancelled.
 */
public interface SdkPayListener {

    void onPayResult(int status, String tn, String money);
}
