/*
 * Handles a next-page reply: it appends the entries and turns off scroll paging once a page comes
 * back with any size other than 10.
 */
package com.garnorio.ccpay.changelog;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class NextPageCallback extends HttpCallback {
    final ChangeLogListFragment owner;

    NextPageCallback(ChangeLogListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFinish() {
        owner.setFooterLoading(false);
    }

    @Override
    public void onSuccess(Object obj) {
        ApiResult result = (ApiResult) obj;

        List logs = (List) result.second;
        owner.addItems(logs);
        owner.notifyDataSetChanged();

        if (10 != logs.size())
            owner.disableScrollListener();
    }
}
