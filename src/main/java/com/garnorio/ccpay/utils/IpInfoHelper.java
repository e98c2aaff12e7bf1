/*
 * Single instance that starts a new IP-location request only while no request is pending.
 * IpInfoCallback completes each request, stores the result and resets the flag.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.IpInfo;

public class IpInfoHelper {

    private volatile static IpInfoHelper instance;

    private IpInfoHelper() {
        requesting = false;
    }

    public static IpInfoHelper getInstance() {
        if (instance == null) {
            synchronized (IpInfoHelper.class) {
                if (instance == null) {
                    instance = new IpInfoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Last successful result, written by IpInfoCallback; a failure leaves the previous value in
     * place.
     */
    IpInfo ipInfo;
    /**
     * Set when a request starts; cleared on empty input or by IpInfoCallback. While it is set,
     * requestIpInfo returns at once without calling its listener.
     */
    boolean requesting = false;


    /**
     * 请求IP信息
     */
    public void requestIpInfo(Context context, final String ip, IpInfoListener listener) {
        if (requesting) {//防止同时多个请求
            return;
        }
        requesting = true;
        if (TextUtils.isEmpty(ip)) {//IP地址为空，立刻返回失败
            if (listener != null) {
                listener.onIpInfo(null);
            }
            requesting = false;
            return;
        }
        new com.garnorio.ccpay.request2.IpInfo(context, ip, new IpInfoCallback(this, listener)).postRequest();

    }

}
