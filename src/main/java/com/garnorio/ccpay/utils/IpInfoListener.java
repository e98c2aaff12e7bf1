/*
 * Receives IpInfoHelper results; ipInfo is null when the IP was empty or the request failed.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.bean.IpInfo;

public interface IpInfoListener {
    void onIpInfo(IpInfo ipInfo);
}
