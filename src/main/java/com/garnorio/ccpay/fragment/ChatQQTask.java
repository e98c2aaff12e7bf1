/*
 * Runnable that WebCcPayJsBridge.chatQQ posts; it opens a QQ chat with the given number through
 * AppHelper on the fragment's activity.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.AppHelper;

class ChatQQTask implements Runnable {
    final WebCcPayJsBridge owner;
    final String qq;
    ChatQQTask(WebCcPayJsBridge outer, String uin) {
        owner = outer;
        qq = uin;
    }
    @Override
    public void run() {
        AppHelper.openQqWpaChat(owner.owner.activity, qq);
    }
}
