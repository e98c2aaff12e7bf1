/*
 * Click listener that forwards to the ShanyanHelper lifecycle callback's onHide, if one is set.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.view.View;

final class AuthPageClickListenerD implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ShanyanHelper.callback != null) {
            ShanyanHelper.callback.onHide();
        }
    }
}
