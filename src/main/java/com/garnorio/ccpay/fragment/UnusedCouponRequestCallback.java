/*
 * Handles the first page of unused coupons. It appends the page and enables scroll paging when
 * exactly 10 arrive. It then shows the coupons or a no-unused-coupons message, and a failure shows
 * the error state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

class UnusedCouponRequestCallback extends HttpCallback {
    final UnusedCouponFragment owner;
    UnusedCouponRequestCallback(UnusedCouponFragment outer) {
        owner = outer;
    }

    @Override
    public void onSuccess(Object t) {
        ApiResult result = (ApiResult) t;
        List list = (List) result.second;

        owner.addItems(list);
        owner.notifyDataSetChanged();
        // 10 matches the page size that UnusedCouponFragment requests.
        if (10 == list.size()) {
            owner.enableScrollListener();
        }
        if (owner.isEmpty()) {
            owner.showEmptyText(owner.getString(R.string.lion_text_temporarily_no_use_coupon));
        } else {
            owner.showContent();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.showError();
    }
}
