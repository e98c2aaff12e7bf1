/*
 * A load-more footer that shows a spinner and loading text while a page loads and collapses
 * otherwise; isLoading reports the last value passed to showLoading.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 列表底部的加载更多: a progress bar and "loading" text, shown only while a page loads.
 */
public class FooterView extends LinearLayout {

    private boolean loading;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(R.string.lion_text_loading);
        addView(textView);
        // Starting hidden means a freshly built footer takes no space until showLoading(true).
        showLoading(false);
    }

    public void showLoading(boolean loading) {
        this.loading = loading;
        // GONE rather than INVISIBLE, so a hidden footer collapses to zero height.
        int visibility = loading ? View.VISIBLE : View.GONE;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public boolean isLoading() {
        return loading;
    }
}
