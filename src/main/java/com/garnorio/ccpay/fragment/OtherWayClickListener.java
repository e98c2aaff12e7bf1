/*
 * Switches from one-tap binding to QR-code binding; unlike the failure path, this leaves the
 * current screen and the auth activity open.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.utils.shanyan.AuthHelper;

/**
 * 切换其它方式的点击监听器
 */
class OtherWayClickListener implements View.OnClickListener {
    final AuthBindFragment fragment;

    OtherWayClickListener(AuthBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AuthHelper.startBindPhoneQrCode(fragment.activity);
    }
}
