package com.garnorio.ccpay.utils.launch;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.WebViewActivity;

/**
 * 打开网页: the page opens in WebViewActivity with its title.
 */
public class LinkOpener {

    public static void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        ActivityLauncher.launchActivity(context, intent);
    }

    public static void openUrl(Context context, String title, String url) {
        openWebPage(context, title, url);
    }
}
