/*
 * Changes only the measured height. The width comes from the normal ImageView measurement.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比显示的图片: the height follows the measured width by ratioHeight / ratioWidth.
 */
public class RatioImageView extends ImageView {

    private float ratioWidth;
    private float ratioHeight;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float width, float height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until setRatio gets two positive values, the view measures as a plain ImageView.
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = getMeasuredWidth();
            // Width 300 with a ratio of 16:9 gives 300 * 9 / 16 = 168.75, which is truncated to
            // 168. The parent's height spec is ignored.
            setMeasuredDimension(width, (int) (width * ratioHeight / ratioWidth));
        }
    }
}
