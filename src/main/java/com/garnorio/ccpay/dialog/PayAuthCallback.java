/*
 * Handles cancellation of a user auth step that may come before payment. When goToPay is set, it
 * passes 1296, 0 and null to CCPaySdkOL.onActivityResult and then tells CCPaySdk to proceed to
 * pay. The optional onFinish task runs last in both cases.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.CCPaySdkOL;

class PayAuthCallback implements AuthCallback {
    final LoginHelper loginHelper;
    final boolean goToPay;
    final Context context;
    final Runnable onFinish;

    PayAuthCallback(LoginHelper loginHelper, boolean goToPay, Context context, Runnable onFinish) {
        this.loginHelper = loginHelper;
        this.goToPay = goToPay;
        this.context = context;
        this.onFinish = onFinish;
    }

    @Override
    public void onAuthCancel() {
        if (this.goToPay) {
            // The cast requires the context to be an Activity whenever goToPay is true.
            CCPaySdkOL.getInstance().onActivityResult((Activity) this.context, 1296, 0, null);
            CCPaySdk.getInstance().userAuthGoToPay();
        }

        if (this.onFinish != null) {
            this.onFinish.run();
        }

    }
}
