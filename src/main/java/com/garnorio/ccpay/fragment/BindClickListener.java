package com.garnorio.ccpay.fragment;

import android.view.View;

/**
 * Forwards taps on the bind button to startBind, which checks the agreement first.
 */
class BindClickListener implements View.OnClickListener {
    final AuthBindFragment fragment;

    BindClickListener(AuthBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startBind();
    }
}
