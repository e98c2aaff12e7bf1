package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按宽高比显示的图片: the height follows the measured width by ratioHeight / ratioWidth.
 */
public class RatioColorFilterImageView extends ImageView {

    private int ratioWidth;
    private int ratioHeight;

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        }
    }
}
