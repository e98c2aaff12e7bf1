/*
 * Pages through system messages ten at a time. loadData requests page 1 with FirstPageCallback.
 * Reaching the bottom requests page getPageCount() with NextPageCallback, guarded by the footer
 * loading flag, which NextPageCallback clears when the request finishes.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SystemMsgAdapter2;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request2.MessageListRequest;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgListFragment extends FooterListFragment {

    private List items2 = new ArrayList();

    @Override
    protected BaseListAdapter createAdapter() {
        return new SystemMsgAdapter2(activity, getItems());
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // The guard stops repeated bottom-scroll events from sending a second request while one is
        // still in flight.
        if (!this.isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        MessageListRequest apiInfo = new MessageListRequest(activity, 1, 10, new FirstPageCallback(this));
        apiInfo.postRequest();
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        MessageListRequest apiInfo = new MessageListRequest(activity, getPageCount(), 10, new NextPageCallback(this));
        apiInfo.postRequest();
    }

    @Override
    protected void onReleaseFooter() {
        // Clears and drops the local list when the footer is released.
        if (items2 != null){
            items2.clear();
            items2 = null;
        }
    }
}
