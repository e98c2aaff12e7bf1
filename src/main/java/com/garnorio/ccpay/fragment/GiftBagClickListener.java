/*
 * Opens the user's own gift page from the list fragment's "my gifts" entry, through the fragment's
 * host activity.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.utils.ActivityNavigator;

// 打开我的礼包页面
class GiftBagClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    GiftBagClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openMyGift(fragment.activity);
    }
}
