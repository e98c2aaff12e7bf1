/*
 * Receives the SDK's init result. Only code 1022 marks the manager initialised and starts the
 * phone-info prefetch.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.garnorio.ccpay.utils.Logger;

class InitStatusCallback implements InitListener {

    final ShanyanLoginManager owner;

    InitStatusCallback(ShanyanLoginManager shanyanLoginManager) {
        this.owner = shanyanLoginManager;
    }

    @Override
    public void getInitStatus(int code, String result) {
        Logger.info("ShanyanHelper", "init", "code:" + code, "result:" + result);
        // Any other code leaves initSuccess false, so the next ShanyanLoginManager.init call tries
        // to initialise again.
        if (code == 1022) {
            owner.initSuccess = true;
            Logger.info("ShanyanHelper", "init OneKeyLoginManager", "mIsInitSuccess:" + owner.initSuccess);
            // 获取本机号码
            owner.getPhoneInfo2();
        }
    }
}
