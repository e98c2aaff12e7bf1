package com.garnorio.ccsdk;

import org.json.JSONObject;

/**
 * The logged-in user as the login and register replies give it. The session token sits under
 * "authorization_token", the key ApiClient sends it back under.
 */
public class SdkUser {

    public String uid;
    public String account;
    public String pwd;
    public String userName;
    public String phone;
    private String token;

    public SdkUser(JSONObject jo) {
        uid = jo.optString("uid");
        account = jo.optString("account");
        pwd = jo.optString("pwd");
        userName = jo.optString("userName");
        phone = jo.optString("phone");
        token = jo.optString("authorization_token");
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
