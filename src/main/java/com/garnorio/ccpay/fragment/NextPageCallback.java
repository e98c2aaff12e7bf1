/*
 * Appends one more page of system messages and stops further paging once a page is not full.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class NextPageCallback extends HttpCallback {

    final SystemMsgListFragment fragment;

    NextPageCallback(SystemMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        if (fragment.isFinishing()) {
            return;
        }
        ApiResult result = (ApiResult) object;
        List items = (List) result.second;
        fragment.addItems(items);
        fragment.notifyDataSetChanged();
        // A page of 4 items, for example, disables the scroll listener; a full page of 10 leaves
        // it on.
        if (10 != items.size()) {
            fragment.disableScrollListener();
        }
    }

    @Override
    public void onFinish() {
        // Clearing the footer flag lets onScrolledToBottom request the next page again.
        fragment.setFooterLoading(false);
    }
}
