/*
 * Turns a gift-detail response into UI. On success, the GiftBean in ApiResult.second fills the
 * fragment's item layout and detail texts, and then the content is shown; any failure shows the
 * error state, whatever its code.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

// 获取礼包信息回调
class GiftDetailCallback extends HttpCallback {

    final GiftDetailFragment fragment;

    GiftDetailCallback(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        GiftBean giftBean = (GiftBean) ((ApiResult) object).second;
        fragment.giftItemLayout.setEntityGiftBean(giftBean);
        // Disabling comes after binding, so any enabled state left by setEntityGiftBean is
        // overridden.
        fragment.giftItemLayout.setEnabled(false);
        fragment.showGiftDetail(giftBean);
        // Content is shown only after every view has been filled.
        fragment.showContent();
    }

    @Override
    public void onFailure(int stateCode, String message) {
        fragment.showError();
    }
}
