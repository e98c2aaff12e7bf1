/*
 * Starts the wallet recharge activity by class name for the page's toRecharge call, adding
 * FLAG_ACTIVITY_NEW_TASK to the intent.
 */
package com.garnorio.ccpay.fragment;

import android.content.Intent;

class RechargeTask implements Runnable {
    final WebCcPayJsBridge owner;
    RechargeTask(WebCcPayJsBridge outer) {
        owner = outer;
    }
    @Override
    public void run() {
        // Any failure to start it, such as the class being absent, is caught and only its stack
        // trace printed.
        try {
            Intent intent = new Intent();
            intent.setClassName(owner.owner.activity, "com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.owner.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
