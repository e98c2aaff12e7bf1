/*
 * Appends a further page of unused coupons to UnusedCouponFragment and stops paging once a page
 * comes back short.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class UnusedCouponPageCallback extends HttpCallback {
    final UnusedCouponFragment owner;
    UnusedCouponPageCallback(UnusedCouponFragment outer) {
        owner = outer;
    }

    @Override
    public void onSuccess(Object t) {
        ApiResult result = (ApiResult) t;
        List list = (List) result.second;
        owner.addItems(list);
        owner.notifyDataSetChanged();
        // Example: 4 items means no further page, so scroll loading is switched off.
        if (10 != list.size()) {
            owner.disableScrollListener();
        }
    }

    @Override
    public void onFinish() {
        // Clears the flag set in onScrolledToBottom so the next bottom scroll can request again.
        owner.setFooterLoading(false);
    }
}
