/*
 * Runnable that WebCcPayJsBridge.joinQQGroup posts; it passes the group key to
 * AppHelper.openQqAgent on the fragment's activity.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.AppHelper;

class JoinQQGroupTask implements Runnable {
    final WebCcPayJsBridge owner;
    final String groupKey;
    JoinQQGroupTask(WebCcPayJsBridge outer, String groupKey) {
        owner = outer;
        this.groupKey = groupKey;
    }
    @Override
    public void run() {
        AppHelper.openQqAgent(owner.owner.activity, groupKey);
    }
}
