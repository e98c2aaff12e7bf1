/*
 * Process-wide singleton that finds the device's public IP address. fetchOutNetIp starts at
 * address index 0, and each failed HTTP request moves to the next address through
 * IpRequestCallback. Once both addresses have failed, a locally resolved address is used. The
 * result flows to OutNetIpCallback, which fills outNetIp and chinaIp. isChinaIp reads chinaIp,
 * which starts as true.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;

import com.garnorio.ccpay.request.ApiClient;

public class OutNetIpFetcher {

    /**
     * The lookup addresses, read at each request from the System property lion.ip.url.
     */
    private static String[] getUrls() {
        String url = System.getProperty("lion.ip.url", "http://pv.sohu.com/cityjson");
        // Two variants are tried in order: the configured address, then the same address with an
        // ie=utf-8 query.
        return new String[]{url, url + "?ie=utf-8"};
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile OutNetIpFetcher instance;
    /**
     * Optional external listener that OutNetIpCallback notifies before anything else; may be null.
     */
    OnIpResultListener listener;
    // 是否是国内ip地址
    boolean chinaIp = true;
    String outNetIp;
    /**
     * Passed with the found IP to IpInfoHelper.requestIpInfo.
     */
    IpInfoListener ipStore;

    private OutNetIpFetcher() {
    }

    public static OutNetIpFetcher getInstance() {
        if (instance == null) {
            synchronized (OutNetIpFetcher.class) {
                if (instance == null) {
                    instance = new OutNetIpFetcher();
                }
            }
        }
        return instance;
    }

    public boolean isChinaIp() {
        return chinaIp;
    }

    public void fetchOutNetIp(Context context) {
        requestOutNetIp(context, 0, new OutNetIpCallback(this, context));
    }

    final void requestOutNetIp(Context ctx, int urlIndex, final OnIpResultListener listener) {
        Logger.info("OutNetIpUtils", "getOutNetIp", "=====start=====");
        String[] urls = getUrls();
        // Index 0 and 1 hit the two lookup addresses; index 2 or more ends the retries.
        if (urlIndex < urls.length) {
            // The response body is decoded as GB2312.
            ApiClient.getInstance()
                    .get(urls[urlIndex], "GB2312", new IpRequestCallback(this, listener, ctx, urlIndex));
        } else {
            NetworkUtils networkUtils = new NetworkUtils();
            String ip = networkUtils.resolveIpAddress(ctx);
            if (listener != null) {
                listener.onIpResult(ip);
            }
        }
    }
}
