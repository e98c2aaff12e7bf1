/*
 * Handler for the SDK's custom-view click hook that calls onRefresh on the lifecycle callback held
 * in ShanyanHelper, doing nothing when none is set.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.content.Context;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

final class AuthPageCustomClickListenerE implements ShanYanCustomInterface {
    @Override
    public void onClick(Context context, View view) {
        if (ShanyanHelper.callback != null) {
            ShanyanHelper.callback.onRefresh();
        }
    }
}
