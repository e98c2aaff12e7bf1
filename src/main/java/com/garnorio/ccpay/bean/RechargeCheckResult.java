package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * Whether the user may pay this amount (v4.sdkUser.rechargeCheck); msg says why not.
 */
public class RechargeCheckResult {

    public boolean allow;
    public String msg;

    public RechargeCheckResult(JSONObject jo) {
        allow = jo.optBoolean("allow");
        msg = jo.optString("msg");
    }
}
