/*
 * A span that changes the text size for both measuring and drawing but sets the colour only when
 * drawing, because colour does not affect layout.
 */
package com.garnorio.ccpay.utils.reply;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 同时设置文字颜色与字号（像素）
 */
public class ColorSizeSpan extends MetricAffectingSpan {
    private final int color;
    private final float size;

    public ColorSizeSpan(int color, float size) {
        this.color = color;
        this.size = size;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // The size must be set here too, or line metrics would use the old size and larger text
        // would be clipped.
        paint.setTextSize(size);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setTextSize(size);
    }
}
