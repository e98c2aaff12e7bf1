/*
 * A clickable span that keeps the link styling but turns off the underline, and passes itself to
 * its listener when tapped.
 */
package com.garnorio.ccpay.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 协议文字: a link without underline that reports its click to the listener.
 */
public class ProtocolSpan extends ClickableSpan {

    private final OnProtocolClickListener listener;

    public ProtocolSpan(OnProtocolClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes the span inert.
        if (listener != null) {
            listener.onProtocolClick(this);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Must come after super, which turns the underline on.
        ds.setUnderlineText(false);
    }
}
