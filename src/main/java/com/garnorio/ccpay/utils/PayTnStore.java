/*
 * Reads and writes the payment TN under a single preferences key through PrefsHelper. Each call
 * builds a new helper, and a missing value reads as an empty string.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

/***
 * 支付TN号的存储
 *
 */
public class PayTnStore {

    /**
     * 支付TN的存储key
     */
    static final String KEY_PAY_TN = "pay_tn";

    public static final String getPayTn(Context context) {
        return new PrefsHelper(context).getString(PayTnStore.KEY_PAY_TN, "");
    }

    public static final void savePayTn(Context context, String tn) {
        new PrefsHelper(context).putStringAndCommit(PayTnStore.KEY_PAY_TN, tn);
    }
}
