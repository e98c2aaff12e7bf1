/*
 * Fills HelpListFragment with the FAQ list returned by FaqListRequest, then shows the empty,
 * content or error state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

class HelpListCallback extends HttpCallback {
    final HelpListFragment owner;

    HelpListCallback(HelpListFragment outer) {
        owner = outer;
    }

    @Override
    public void onSuccess(Object t) {
        ApiResult result = (ApiResult) t;
        List data = (List) result.second;
        owner.addItems(data);
        owner.notifyDataSetChanged();
        // Exactly 10 items counts as a full page, so scroll loading is turned on; any other count
        // leaves it off.
        if (10 == data.size()) {
            owner.enableScrollListener();
        }
        if (owner.isEmpty()) {
            owner.showEmptyText(owner.getString(R.string.lion_text_help_notice));
        } else {
            owner.showContent();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure shows the error state and a short toast with the server message.
        owner.showError();
        ToastHelper.showShortToast(owner.activity, msg);
    }
}
