/*
 * Rebuilds the gift list from a response. The List in ApiResult.second becomes one
 * GiftInfoItemLayout per gift inside the fragment's container. An empty result then hides the
 * entry and the list behind an empty message, while a non-empty one shows both and the content;
 * failures show the error state.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

// 获取礼包列表回调
class GiftListCallback extends HttpCallback {

    final GiftListFragment fragment;

    GiftListCallback(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        List gifts = (List) ((ApiResult) object).second;
        // Cleared first so that a retry or a refresh replaces the rows instead of adding to them.
        fragment.giftContainer.removeAllViews();
        for (int index = 0; index < gifts.size(); index++) {
            GiftInfoItemLayout giftItemLayout = (GiftInfoItemLayout) ViewInflater.inflate2(fragment.activity, R.layout.lion_layout_gift_item);
            // Top and bottom padding are zeroed and the background removed so stacked rows sit
            // flush; left and right padding are kept.
            giftItemLayout.setPadding(giftItemLayout.getPaddingLeft(), 0, giftItemLayout.getPaddingRight(), 0);
            giftItemLayout.setBackgroundResource(0);
            fragment.giftContainer.addView(giftItemLayout);
            GiftBean gift = (GiftBean) gifts.get(index);
            // The flag is set before binding, so setEntityGiftBean already sees it.
            gift.isListItem = true;
            giftItemLayout.setEntityGiftBean(gift);
        }
        // 检测传入的list中是否有数据
        if (gifts.isEmpty()) {
            // 数据为空  隐藏掉礼包领取
            fragment.giftBagView.setVisibility(View.GONE);
            fragment.giftContainer.setVisibility(View.GONE);
            // The empty message comes from a string resource and is shown through the loading
            // layout, not inside the hidden container.
            String emptyText = fragment.getString(R.string.lion_text_gift_empty);
            fragment.showEmptyText(emptyText);
        } else {
            // 数据不为空  显示礼包领取
            fragment.giftBagView.setVisibility(View.VISIBLE);
            fragment.giftContainer.setVisibility(View.VISIBLE);
            fragment.showContent();
        }
    }

    @Override
    public void onFailure(int stateCode, String message) {
        fragment.showError();
    }

}
