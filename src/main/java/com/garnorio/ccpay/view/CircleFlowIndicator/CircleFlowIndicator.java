/*
 * Draws count dots in a row, centred in the view, with the dot at index selection in a darker
 * grey. Each setter redraws at once.
 */
package com.garnorio.ccpay.view.CircleFlowIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页圆点指示器
 */
public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a quarter of the height and centres are four radii apart. For height 20,
        // width 200 and count 3: radius 5, step 20, start (200 - 40) / 2 = 80, so the centres are
        // 80, 100 and 120.
        float radius = getHeight() / 4f;
        float step = radius * 4;
        float start = (getWidth() - step * (count - 1)) / 2f;
        // A count of 0 draws nothing. A selection outside 0..count-1 leaves every dot light.
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xFF888888 : 0xFFD8D8D8);
            canvas.drawCircle(start + step * i, getHeight() / 2f, radius, paint);
        }
    }
}
