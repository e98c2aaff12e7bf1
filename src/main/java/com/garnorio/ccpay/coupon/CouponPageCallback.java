/*
 * Appends a further page of received vouchers to CouponListFragment and stops paging once a page
 * comes back with other than 10 items.
 */
package com.garnorio.ccpay.coupon;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

/** 加载更多的回调接口 */
class CouponPageCallback extends HttpCallback {

    /** 目标实例 */
    final CouponListFragment owner;

    CouponPageCallback(CouponListFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ApiResult requestResult = (ApiResult) result;
        List couponList = (List) requestResult.second;
        owner.addItems(couponList);
        owner.notifyDataSetChanged();
        if (10 != couponList.size()) {
            owner.disableScrollListener();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // On failure the footer loading flag is cleared, so the next scroll to the bottom asks for
        // the page again.
        owner.setFooterLoading(false);
    }
}
