/*
 * A shared LinkMovementMethod, made on first use, to set on TextViews whose links respond to taps.
 */
package com.garnorio.ccpay.text;

import android.text.method.LinkMovementMethod;

/**
 * 让 TextView 里的链接可以点击的 LinkMovementMethod 单例
 */
public class LinkMovementHolder extends LinkMovementMethod {

    private static LinkMovementHolder instance;

    public static LinkMovementHolder getInstance() {
        // The instance is made on first use, and no lock is taken.
        if (instance == null) {
            instance = new LinkMovementHolder();
        }
        return instance;
    }
}
