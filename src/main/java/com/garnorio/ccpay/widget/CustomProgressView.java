/*
 * Draws a progress bar as a light rounded track with a rounded, horizontally gradient-filled
 * segment whose width is the progress fraction of the view width. It keeps its own max and
 * progress values instead of ProgressBar's. A single RectF is sized in onLayout, then reused and
 * narrowed on every draw.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.garnorio.ccpay.utils.DensityUtils;

/**
 *
 * 自定义的带渐变色的progress
 */
public class CustomProgressView extends ProgressBar {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 最大值
     */
    private int maxValue;
    /**
     * 当前进度
     */
    private int mProgress;
    /**
     * 圆角半径
     */
    private float cornerRadius;

    private int backgroundColor;

    private int gradientStartColor;

    private int gradientEndColor;

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Corner radius shared by the track and the filled segment.
        cornerRadius = DensityUtils.dip2px(context, 1.5f);
        backgroundColor = 0xFFF4F4F4;
        gradientStartColor = 0xFFFFBC56;
        gradientEndColor = 0xFFFFD968;
    }

    /**
     * Reused each frame: onLayout sets the full bounds and onDraw overwrites right, so right must
     * be set back to the width before the track is drawn.
     */
    private RectF mRect = new RectF();

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        paint.reset();
        paint.setColor(backgroundColor);
        // Needed because the previous draw left right at the progress width.
        mRect.right = getWidth();
        canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, paint);

        // A max of zero is replaced by 100 so the division below never divides by zero, and the
        // replacement is stored.
        if (maxValue == 0) {
            maxValue = 100;
        }

        // Out-of-range progress is stored as 0, so getProgress returns 0 afterwards.
        if (mProgress < 0 || mProgress > maxValue) {
            mProgress = 0;
        }

        // Example: width 300, progress 40 and max 100 give right = 300 * 40 / 100 = 120, a fill
        // covering 40 percent.
        mRect.right = (mRect.right * mProgress) / maxValue;
        // The gradient spans only the filled part, so it always runs from the start color to the
        // end color whatever the progress.
        paint.setShader(new LinearGradient(mRect.left, mRect.top, mRect.right, mRect.bottom, gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(mRect, cornerRadius, cornerRadius, paint);
        canvas.restore();
    }

    @Override
    public void setMax(int max) {
        // Does not invalidate, so a new max shows on the next redraw, such as the one setProgress
        // triggers.
        this.maxValue = max;
    }

    @Override
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public int getMax() {
        return maxValue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mRect.left = 0;
        mRect.top = 0;
        mRect.right = getWidth();
        // Top and bottom are set only here, so the rectangle stays empty until the first layout.
        mRect.bottom = getHeight();
    }
}
