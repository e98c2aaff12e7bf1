package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccsdk.SdkUser;

/**
 * 操作结果的回调
 */
public interface AuthResultCallback2 {

    /**
     * 授权成功
     *
     * @param sdkUser
     */
    void onAuthSuccess(SdkUser sdkUser);

    /**
     * 授权失败
     *
     * @param msg
     */
    void onAuthFailed(String msg);
}
