/*
 * Base for tappable links in agreement text. Subclasses supply the action and should call
 * super.onClick to redraw.
 */
package com.garnorio.ccpay.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 协议文字中的链接：不画下划线，颜色由外层的 ForegroundColorSpan 决定；点击后重绘文字
 */
public abstract class ClickableLinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
        widget.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour is not applied either.
        ds.setUnderlineText(false);
    }
}
