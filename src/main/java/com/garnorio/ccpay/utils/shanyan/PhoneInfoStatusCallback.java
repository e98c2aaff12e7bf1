/*
 * Records the result of the phone-info prefetch on the manager. openLoginAuth2 opens the auth page
 * only after this has reported success.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.garnorio.ccpay.utils.Logger;

class PhoneInfoStatusCallback implements GetPhoneInfoListener {

    final ShanyanLoginManager owner;

    PhoneInfoStatusCallback(ShanyanLoginManager shanyanLoginManager) {
        this.owner = shanyanLoginManager;
    }

    @Override
    public void getPhoneInfoStatus(int code, String result) {
        Logger.info("ShanyanHelper", "getPhoneInfo", "code:" + code, "result:" + result);
        // The loading flag is cleared for every code so that getPhoneInfo2 can retry. The success
        // flag is never cleared here, only by release.
        owner.phoneInfoLoading = false;
        if (code == 1022) {
            owner.phoneInfoSuccess = true;
        }
        Logger.info("ShanyanHelper", "getPhoneInfo", "mGetPhoneInfoSuccess:" + owner.phoneInfoSuccess);
    }
}
