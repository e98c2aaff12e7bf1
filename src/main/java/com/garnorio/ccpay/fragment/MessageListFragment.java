/*
 * Lists feedback messages ten at a time. loadData requests page 1, and MessageFirstPageCallback
 * decides whether scroll paging starts. After that, reaching the bottom loads further pages
 * through MessageNextPageCallback.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SystemMsgAdapter;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request2.FeedbackList;

public class MessageListFragment extends FooterListFragment {


    @Override
    protected BaseListAdapter createAdapter() {
        return new SystemMsgAdapter(activity, getItems());
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // The footer flag is set before posting and cleared in MessageNextPageCallback.onFinish,
        // so repeated bottom scrolls during a load post no duplicate requests.
        if (!isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected void onReleaseFooter() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        FeedbackList feedbackList = new FeedbackList(activity, 1, 10, new MessageFirstPageCallback(this));
        feedbackList.postRequest();
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        // The page number comes from getPageCount(). The size must stay 10 to match the checks in
        // both callbacks.
        FeedbackList feedbackList = new FeedbackList(activity, getPageCount(), 10, new MessageNextPageCallback(this));
        feedbackList.postRequest();
    }

}
