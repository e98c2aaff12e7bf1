/*
 * Drives the feedback screen through one request. A loading dialog appears on start and is
 * dismissed on finish. Success toasts the msg held on the fragment's current request and clears
 * both inputs, and failure toasts the error text. Neither result touches the views while the
 * fragment is finishing.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.request.HttpCallback;

class FeedbackCallback extends HttpCallback {
    final FeedbackFragment feedbackFragment;

    FeedbackCallback(FeedbackFragment feedbackFragment) {
        this.feedbackFragment = feedbackFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        feedbackFragment.showDlgLoading();
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The guard keeps toasts and edits away from a fragment that is going away, since
        // onReleaseExtra nulls these edit fields.
        if (!feedbackFragment.isFinishing()) {
            ToastHelper.showShortToast(feedbackFragment.activity, feedbackFragment.feedbackRequest.msg);
            feedbackFragment.contentEdit.getText().clear();
            feedbackFragment.contactEdit.getText().clear();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        feedbackFragment.dismissLoading();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (!feedbackFragment.isFinishing()) {
            ToastHelper.showShortToast(feedbackFragment.activity, msg);
        }
    }
}
