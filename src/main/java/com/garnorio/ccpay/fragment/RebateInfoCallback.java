/*
 * Fills the rebate form from the user profile reply. The account field gets the user name, and the
 * phone row is shown with the phone or hidden when the phone is empty. Nothing changes while the
 * fragment is finishing, and a null profile leaves the form as it is.
 */
package com.garnorio.ccpay.fragment;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class RebateInfoCallback extends HttpCallback {
    final GameRebateFragment owner;

    RebateInfoCallback(GameRebateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        UserInfo userInfo = (UserInfo) ((ApiResult) obj).second;
        if (!owner.isFinishing()) {
            owner.infoLoaded = true;
            if (userInfo != null) {
                // 绑定数据
                owner.ccAccountEdit.setText(userInfo.userName);
                if (TextUtils.isEmpty(userInfo.phone)) {
                    owner.ccPhoneLayout.setVisibility(View.GONE);
                } else {
                    owner.ccPhoneEdit.setText(userInfo.phone);
                    owner.ccPhoneLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
