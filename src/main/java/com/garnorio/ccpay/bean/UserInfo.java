package com.garnorio.ccpay.bean;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The profile of v3.sdk.profile. userId is set from the SDK, not read from the reply.
 */
public class UserInfo implements Serializable {

    public String userId;
    public String userName;
    public String account;
    public String nickName;
    public String phone;

    public UserInfo(JSONObject jo) {
        userName = jo.optString("userName");
        account = jo.optString("account");
        nickName = jo.optString("nickName");
        phone = jo.optString("phone");
    }
}
