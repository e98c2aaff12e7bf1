/*
 * Adds nothing to RatioImageView: it measures and draws exactly as its parent.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按宽高比显示的图片, as RatioImageView.
 */
public class RatioColorFilterImageView extends RatioImageView {

    public RatioColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
