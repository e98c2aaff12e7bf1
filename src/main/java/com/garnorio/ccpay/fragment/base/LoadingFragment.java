/*
 * Wraps a content view in a LoadingLayout. After initViews the layout is inflated and, if
 * getContentViewId returns a positive id, attached over that view with this fragment as its retry
 * action. The show methods switch between the loading, content, message and error states and do
 * nothing once the layout is gone. On release, subclasses free their content first, and then the
 * loading layout is emptied.
 */
package com.garnorio.ccpay.fragment.base;

import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.LoadingAction;
import com.garnorio.ccpay.widget.LoadingLayout;

public abstract class LoadingFragment extends HandlerFragment implements LoadingAction {

    protected LoadingLayout loadingLayout;

    @Override
    protected void onExtraViewCreated(View rootView) {
        super.onExtraViewCreated(rootView);
        // Runs after initViews, so the content view already exists.
        attachLoadingLayout(rootView, getContentViewId());
    }

    protected int getContentViewId() {
        return 0;
    }

    protected final void attachLoadingLayout(View rootView, int viewId) {
        loadingLayout = (LoadingLayout) ViewInflater.inflate2(activity, R.layout.lion_layout_loading);
        // With the default 0, the layout is inflated but neither attached nor given the retry
        // action, though the show methods still act on it.
        if (viewId > 0) {
            loadingLayout.attachTo(rootView, viewId);
            loadingLayout.setOnLoadingAction(this);
        }
    }

    protected void showLoading() {
        setLoadingState(0);
    }

    protected void setLoadingState(int stateCode) {
        if (loadingLayout != null) {
            loadingLayout.setLoadingState(stateCode);
        }
    }

    public void showContent() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    protected void showMessage(String message, int tipCode) {
        // tipCode is not passed on; the state, icon and button arguments are all -1.
        showState(-1, -1, message, -1);
    }

    public void showEmptyText(String text) {
        showMessage(text, -1);
    }

    protected void showState(int loadingStateCode, int iconResId, String text, int btnTextId) {
        if (loadingLayout != null) {
            loadingLayout.showState(loadingStateCode, iconResId, text, btnTextId);
        }
    }

    public void showError() {
        if (loadingLayout != null) {
            loadingLayout.showError();
        }
    }

    @Override
    public void onRetry() {
        // Shows the loading state first, so the retry request starts from loading.
        showLoading();
        loadData(activity);
    }

    @Override
    protected final void onReleaseExtra() {
        // Subclass content is released first, while the loading layout still exists.
        onReleaseContent();

        if (loadingLayout != null) {
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }
    }

    protected abstract void onReleaseContent();
}
