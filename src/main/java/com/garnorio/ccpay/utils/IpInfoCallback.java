/*
 * Handles the IP-lookup response for IpInfoHelper. On success it stores the parsed IpInfo on the
 * helper; in both cases it clears the requesting flag so a new request can start, then passes the
 * result, or null on failure, to the optional listener.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.bean.IpInfo;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class IpInfoCallback extends HttpCallback {

    final IpInfoListener listener;
    final IpInfoHelper helper;

    IpInfoCallback(IpInfoHelper helper, IpInfoListener listener) {
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // The result must be an ApiResult whose second element is an IpInfo, since both casts rely
        // on it.
        ApiResult apiResult = (ApiResult) result;
        IpInfo ipInfo = (IpInfo) apiResult.second;
        helper.ipInfo = ipInfo;
        Logger.info("IpInfoHelper", "requestIpInfoByIp", "city:" + helper.ipInfo.city, "province:" + helper.ipInfo.province, "country:" + helper.ipInfo.country);
        // requesting is cleared before the listener runs, so the listener may start another
        // request from inside onIpInfo.
        helper.requesting = false;
        if (listener != null) {
            listener.onIpInfo(helper.ipInfo);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        Logger.info("IpInfoHelper", "requestIpInfoByIp", "onFailure");
        helper.requesting = false;
        if (listener != null) {
            listener.onIpInfo(null);
        }
    }
}
