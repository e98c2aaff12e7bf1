package com.garnorio.ccpay.bean;

import com.garnorio.ccsdk.SdkUser;

import org.json.JSONObject;

/**
 * The quick-register reply: the same user data as SdkUser, also handed on as one.
 */
public class UserInfo2 extends SdkUser {

    public UserInfo2(JSONObject jo) {
        super(jo);
    }

    public String getUid() {
        return uid;
    }
}
