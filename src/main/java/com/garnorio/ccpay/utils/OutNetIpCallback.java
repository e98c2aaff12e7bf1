/*
 * Final step of OutNetIpFetcher.fetchOutNetIp. It first passes the IP to the fetcher's external
 * listener, then records it on the fetcher. It then starts two follow-up requests: a
 * CheckFromChinaRequest, whose answer ProtocolCheckCallback writes to chinaIp, and an IpInfoHelper
 * lookup given ipStore.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.request2.CheckFromChinaRequest;

class OutNetIpCallback implements OnIpResultListener {
    final OutNetIpFetcher owner;
    final Context context;

    OutNetIpCallback(OutNetIpFetcher owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onIpResult(String outNetIp) {
        Logger.info("OutNetIpUtils", "getOutNetIp",
                "=====end=====");
        Logger.info(new Object[]{"OutNetIpUtils", "ip:" + outNetIp});
        if (owner.listener != null) {
            owner.listener.onIpResult(outNetIp);
        }
        // An empty result leaves outNetIp untouched, sets chinaIp to true and starts no follow-up
        // requests.
        if (TextUtils.isEmpty(outNetIp)) {
            owner.chinaIp = true;
        } else {
            owner.outNetIp = outNetIp;
            CheckFromChinaRequest request = new CheckFromChinaRequest(context, outNetIp,
                    new ProtocolCheckCallback(this));
            request.postRequest();
            IpInfoHelper.getInstance().requestIpInfo(context, owner.outNetIp, owner.ipStore);
        }
    }
}
