/*
 * Opens a QQ chat for WebCcPayJsBridge.contactQQ by firing an ACTION_VIEW intent for a QQ scheme
 * URI.
 */
package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.net.Uri;

class ContactQQTask implements Runnable {
    final WebCcPayJsBridge owner;
    final String qq;
    ContactQQTask(WebCcPayJsBridge outer, String uin) {
        owner = outer;
        qq = uin;
    }
    @Override
    public void run() {
        // The uin is appended unescaped, so 12345 gives a URI ending in uin=12345.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        owner.owner.activity.startActivity(new Intent(
                Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
