/*
 * Handles the first-page reply for ChangeLogListFragment. It appends the entries and turns on
 * scroll paging when the page is full. It then shows either the list or an empty-state message. On
 * failure it shows the error view and a toast with the message.
 */
package com.garnorio.ccpay.changelog;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

class FirstPageCallback extends HttpCallback {
    final ChangeLogListFragment owner;

    FirstPageCallback(ChangeLogListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        ApiResult result = (ApiResult) obj;

        // The second value of the result is cast to List without a check.
        List logs = (List) result.second;
        owner.addItems(logs);
        owner.notifyDataSetChanged();

        // 有足够多的数据，才支持上拉加载
        if (10 == logs.size())
            owner.enableScrollListener();

        // Emptiness is checked after the new entries are added, so a filter that matches nothing
        // shows the empty-state text.
        if (owner.isEmpty())
            owner.showEmptyText(owner.getString(R.string.lion_text_user_change_log_null));
        else
            owner.showContent();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        owner.showError();
        ToastHelper.showShortToast(owner.activity, msg);
    }
}
