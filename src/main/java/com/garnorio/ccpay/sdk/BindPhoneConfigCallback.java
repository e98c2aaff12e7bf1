package com.garnorio.ccpay.sdk;

import com.garnorio.ccpay.bean.BindPhoneConfig;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.BindPhoneSwitchPrefs;
import com.garnorio.ccpay.utils.IdCardPhoneController;

/**
 * After login: keeps the server's phone-bind setting, then asks for a phone where it is needed. A forced bind that
 * ends unbound ends the session.
 */
class BindPhoneConfigCallback extends HttpCallback {

    @Override
    public void onSuccess(Object result) {
        BindPhoneConfig config = (BindPhoneConfig) ((ApiResult) result).second;
        if (config != null) {
            BindPhoneSwitchPrefs.getInstance().setBindPhoneFlag(config.bindPhone);
        }
        IdCardPhoneController.getInstance().postBindPhone(null, new Runnable() {
            @Override
            public void run() {
                SDK.getInstance().logout(CCPaySdk.getInstance().getGameActivity());
            }
        });
    }
}
