/*
 * Handles the SDK user config response. On success it stores the config and starts game time
 * loading the first time; on failure it tells the listener.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.bean.SdkConfigBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class LoadUserConfigCallback extends HttpCallback {
    final SyncGameTimeHelper helper;

    LoadUserConfigCallback(SyncGameTimeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        ApiResult result = (ApiResult) object;
        helper.userConfig = (SdkConfigBean) result.second;
        // Guards against a second initial game-time request if the config is reloaded after game
        // time was already set up.
        if (!helper.gameTimeInitialized) {
            helper.initGameTime();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (helper.listener != null) {
            helper.listener.onLoadUserConfigFail();
        }
    }
}
