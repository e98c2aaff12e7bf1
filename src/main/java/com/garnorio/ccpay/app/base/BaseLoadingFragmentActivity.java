/*
 * A page whose status view (getStatusLayoutId, 0 for none) is wrapped in a LoadingLayout, with
 * this page as the retry action. initViews runs after the layout is set; release and
 * releaseViews run on destroy.
 */
package com.garnorio.ccpay.app.base;

import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.LoadingAction;
import com.garnorio.ccpay.widget.LoadingLayout;
import com.garnorio.pay.sdk.lion.R;

public abstract class BaseLoadingFragmentActivity extends BaseDlgLoadingFragmentActivity implements LoadingAction {

    protected LoadingLayout loadingLayout;

    protected int getStatusLayoutId() {
        return 0;
    }

    protected abstract void initViews();

    @Override
    protected final void initViews_BaseTitleFragmentActivity() {
        int statusId = getStatusLayoutId();
        // The wrapper is built only if a positive id is given and that view exists in the layout.
        // Otherwise loadingLayout stays null, and showLoading, showContent and showError do
        // nothing.
        if (statusId > 0 && findViewById(statusId) != null) {
            loadingLayout = (LoadingLayout) ViewInflater.inflate2(this, R.layout.lion_layout_loading);
            loadingLayout.attachTo(findViewById(statusId), statusId);
            loadingLayout.setOnLoadingAction(this);
        }
        // Subclass views are set up after the wrapper, so they can already call the show methods.
        initViews();
    }

    protected void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setLoadingState(0);
        }
    }

    public void showContent() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    public void showError() {
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
    }

    @Override
    public void onRetry() {
        // A retry first switches the wrapper back to loading. It then runs the same loadData hook
        // that onCreate ran, with mContext.
        showLoading();
        loadData(mContext);
    }

    protected void release() {
    }

    protected void releaseViews() {
    }

    @Override
    protected final void release_BaseTitleFragmentActivity() {
        // Subclass cleanup runs first, while loadingLayout is still set. The retry listener is
        // then detached so the wrapper keeps no reference to this page.
        releaseViews();
        release();
        if (loadingLayout != null) {
            loadingLayout.setOnLoadingAction(null);
            loadingLayout = null;
        }
    }
}
