/*
 * Wraps a content view: attachTo puts this layout where the content was and the content inside
 * it. Over the content sit a loading view, a message text (empty state) and a failure text that
 * retries on click through the LoadingAction. Only one of content, loading, message and failure
 * is visible at a time.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

public class LoadingLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Set by attachTo and null until then, so showContent before attachTo hides every child.
     */
    private View contentView;
    private LinearLayout loadingView;
    private TextView noDataView;
    private TextView failView;
    private LoadingAction loadingAction;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new LinearLayout(context);
        loadingView.setId(R.id.lion_loading_layout_loading);
        loadingView.setGravity(Gravity.CENTER);
        loadingView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText(R.string.lion_load_loading);
        loadingView.addView(loadingText);
        // Each overlay fills the whole frame, so whichever one is visible covers the content area
        // and centers its own content.
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        noDataView = new TextView(context);
        noDataView.setId(R.id.lion_loading_layout_nodata_tv);
        noDataView.setGravity(Gravity.CENTER);
        addView(noDataView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        failView = new TextView(context);
        failView.setId(R.id.lion_loading_layout_fail);
        failView.setGravity(Gravity.CENTER);
        // Two resource strings joined by a newline put the failure message and the retry hint on
        // separate lines.
        failView.setText(context.getString(R.string.lion_load_fail) + "\n" + context.getString(R.string.lion_text_click_to_retry));
        failView.setOnClickListener(this);
        addView(failView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loading is the initial state, both here and again after attachTo.
        showOnly(loadingView);
    }

    public void attachTo(View rootView, int viewId) {
        contentView = rootView.findViewById(viewId);
        if (contentView == null) {
            // With no view under that id, this layout is not inserted anywhere and keeps only its
            // overlays.
            return;
        }
        // The frame takes over the content's slot, using the same index and the same LayoutParams,
        // so the parent places it exactly where the content was. The content must be removed first
        // because a view can have only one parent.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(contentView);
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            parent.removeView(contentView);
            parent.addView(this, index, params);
        }
        // Index 0 puts the content beneath the overlays in drawing order, and new MATCH_PARENT
        // params make it fill the frame.
        addView(contentView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showOnly(loadingView);
    }

    public void setOnLoadingAction(LoadingAction action) {
        loadingAction = action;
    }

    /**
     * The state code is not read; every call shows the loading view.
     */
    public void setLoadingState(int stateCode) {
        showOnly(loadingView);
    }

    public void showContent() {
        showOnly(contentView);
    }

    public void showState(int loadingStateCode, int iconResId, String text, int btnTextId) {
        // An empty or null text falls back to the generic no-data string. A non-positive icon id
        // leaves any drawable set by an earlier call in place.
        noDataView.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.lion_load_no_data) : text);
        if (iconResId > 0) {
            noDataView.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }
        showOnly(noDataView);
    }

    public void showError() {
        showOnly(failView);
    }

    /**
     * Every child is set, including the content, so switching states needs no memory of the
     * previous one. Passing a view that is not a child hides everything.
     */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap on the failure text does nothing.
        if (loadingAction != null) {
            loadingAction.onRetry();
        }
    }
}
