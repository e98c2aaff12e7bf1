/*
 * Runs on the SDK handler after startBindPhone's delay and opens binding through AuthHelper. It
 * calls startPhoneBind when the flash-login flag is "open", and startBindPhoneQrCode otherwise.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;

class SwitchStateRunnable implements Runnable {

    final String flashLogin;
    final IdCardPhoneController controller;

    SwitchStateRunnable(IdCardPhoneController controller, String flashLogin) {
        this.flashLogin = flashLogin;
        this.controller = controller;
    }

    @Override
    public void run() {
        // Any other value, including null, takes the startBindPhoneQrCode path.
        if ("open".equals(flashLogin)) {
            AuthHelper.startPhoneBind(SDK.getInstance().getApplication().getApplicationContext());
        } else {
            AuthHelper.startBindPhoneQrCode(SDK.getInstance().getApplication().getApplicationContext());
        }
    }
}
