/*
 * Listens for one phone-binding result from EventBus. When an automatic bind ends unbound and
 * binding is still forced, it posts the failure runnable to the SDK handler.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.observer.EventBus;
import com.garnorio.ccpay.observer.ResultListener;
import com.garnorio.ccpay.sdk.CCPaySdkOL;

class BindPhoneCallback implements ResultListener {

    final Runnable bindFailedRunnable;
    final IdCardPhoneController controller;
    final int bindMode;

    BindPhoneCallback(IdCardPhoneController controller, int bindMode, Runnable bindFailedRunnable) {
        this.bindMode = bindMode;
        this.bindFailedRunnable = bindFailedRunnable;
        this.controller = controller;
    }

    @Override
    public void onResult(boolean bound) {
        // Unregisters before checking the result, so each callback reacts to only one event
        // whatever the outcome.
        EventBus.getInstance().removeListener(this);
        if (!bound && bindMode == IdCardPhoneController.TYPE_AUTO) {
            if (controller.needForceBindPhone()) {
                ThreadUtils.postToHandler(CCPaySdkOL.getHandler(), bindFailedRunnable);
            }
        }
    }
}
