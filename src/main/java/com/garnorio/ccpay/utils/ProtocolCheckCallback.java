/*
 * Receives the CheckFromChinaRequest answer and writes it into the fetcher's chinaIp: the Boolean
 * in ApiResult.second on success, or true on failure.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class ProtocolCheckCallback extends HttpCallback {
    final OutNetIpCallback owner;

    ProtocolCheckCallback(OutNetIpCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        super.onSuccess(object);
        ApiResult apiResult = (ApiResult) object;
        // Reaches the OutNetIpFetcher through the OutNetIpCallback that created this callback; the
        // cast expects second to hold a Boolean.
        owner.owner.chinaIp = (Boolean) apiResult.second;
        Logger.info("OutNetIpUtils", "ProtocolCheckIPFromChina onSuccess",
                "mIsChinaIp:" + owner.owner.chinaIp);
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        super.onFailure(errorCode, errMsg);
        // Failure falls back to true, the same value used when no IP was found.
        owner.owner.chinaIp = true;
        Logger.info("OutNetIpUtils", "ProtocolCheckIPFromChina onFailure",
                "mIsChinaIp:" + owner.owner.chinaIp);
    }
}
