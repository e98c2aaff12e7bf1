/*
 * Handles the first page of the received-voucher list: it replaces what the list held, turns on
 * paging after a full page of 10, and shows the empty text or the content, or the error view on
 * failure.
 */
package com.garnorio.ccpay.coupon;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/** 代金券列表的回调接口 */
class CouponListCallback extends HttpCallback {

    /** 目标实例 */
    final CouponListFragment owner;

    CouponListCallback(CouponListFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ApiResult requestResult = (ApiResult) result;
        List couponList = (List) requestResult.second;
        // Clearing first means a repeated first-page load replaces the items instead of appending
        // to them.
        owner.clearItems();
        owner.addItems(couponList);
        owner.notifyDataSetChanged();
        if (10 == couponList.size()) {
            owner.enableScrollListener();
        }

        if(owner.isEmpty()){
            owner.showEmptyText(owner.getString(R.string.lion_text_temporarily_no_use_coupon));
        }else{
            owner.showContent();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        owner.showError();
    }
}
