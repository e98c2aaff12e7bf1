/*
 * Click listener that forwards to the ShanyanHelper lifecycle callback's onDestroy, doing nothing
 * when none is set.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.view.View;

final class AuthPageClickListenerH implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (ShanyanHelper.callback != null) {
            ShanyanHelper.callback.onDestroy();
        }
    }
}
