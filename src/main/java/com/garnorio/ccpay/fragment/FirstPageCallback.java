/*
 * Fills SystemMsgListFragment with the first page of messages, then shows the content, empty or
 * error state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class FirstPageCallback extends HttpCallback {

    final SystemMsgListFragment fragment;

    FirstPageCallback(SystemMsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resultData) {
        super.onSuccess(resultData);
        ApiResult result = (ApiResult) resultData;
        List items = (List) result.second;
        fragment.addItems(items);
        fragment.notifyDataSetChanged();
        // Exactly 10 items means the first page was full and more may exist, so scrolling to the
        // bottom may fetch the next page.
        if (10 == fragment.getItemCount()) {
            fragment.enableScrollListener();
        }
        // The empty-state text comes from a string resource.
        if (fragment.isEmpty()) {
            fragment.showEmptyText(fragment.getString(R.string.lion_text_system_msg_1));
        } else {
            fragment.showContent();
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        super.onFailure(errorCode, message);
        fragment.showError();
    }
}
