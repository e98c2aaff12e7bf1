/*
 * A horizontal progress bar with the maximum fixed at 100, so setProgress takes a percentage
 * directly.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 上传进度条（0–100）
 */
public class PostProgressView extends ProgressBar {

    public PostProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
