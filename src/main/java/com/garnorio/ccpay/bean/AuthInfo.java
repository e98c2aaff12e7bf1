package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The account a phone number is already bound to, as a 1009 reply of a phone bind gives it.
 */
public class AuthInfo {

    public int userId;
    public String accountId;
    public String userName;
    public String phone;
    private boolean recharged;

    public AuthInfo(JSONObject jo) {
        userId = jo.optInt("userId");
        accountId = jo.optString("accountId");
        userName = jo.optString("userName");
        phone = jo.optString("phone");
        recharged = jo.optBoolean("recharged");
    }

    public boolean hasRecharged() {
        return recharged;
    }

    /**
     * True when the reply names an existing account, whose id the switch-account bind sends.
     */
    public boolean isValid() {
        return userId > 0;
    }
}
