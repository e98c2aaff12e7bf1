/*
 * Toggles the checkbox's selected state and copies it into agreed, so the flag matches what the
 * user sees.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

/**
 * 隐私协议的点击监听器
 */
class PrivacyCheckClickListener implements View.OnClickListener {
    final AuthBindFragment fragment;

    PrivacyCheckClickListener(AuthBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        fragment.agreed = v.isSelected();
    }
}
