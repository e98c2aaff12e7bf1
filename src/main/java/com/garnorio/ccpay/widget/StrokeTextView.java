package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose text has a dark outline, readable over any game scene.
 */
public class StrokeTextView extends TextView {

    public StrokeTextView(Context context) {
        super(context);
        setShadowLayer(3, 0, 0, Color.BLACK);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(3, 0, 0, Color.BLACK);
    }

    public void setMyText(String text) {
        setText(text);
    }
}
