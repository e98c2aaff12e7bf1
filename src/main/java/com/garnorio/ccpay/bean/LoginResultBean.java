package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * What the server allows for one-key (flash) login and bind, and the cached flash-login data.
 * loginType 1 is a flash login (the value stored with a cached one), 2 a local flash login;
 * flashStatus 1 allows a flash bind, 2 asks for the SDK's own bind page instead.
 */
public class LoginResultBean {

    public int flashStatus;
    public int loginType;
    public String phone;
    public String token;
    public String phoneOperator;
    public String protocolDesc;
    public String protocolName;
    public String protocolUrl;
    public String protocolNameTwo;
    public String protocolUrlTwo;

    public LoginResultBean() {
    }

    public LoginResultBean(JSONObject jo) {
        flashStatus = jo.optInt("flashStatus");
        loginType = jo.optInt("loginType");
        phone = jo.optString("phone");
        token = jo.optString("token");
        phoneOperator = jo.optString("phoneOperator");
        protocolDesc = jo.optString("protocolDesc");
        protocolName = jo.optString("protocolName");
        protocolUrl = jo.optString("protocolUrl");
        protocolNameTwo = jo.optString("protocolNameTwo");
        protocolUrlTwo = jo.optString("protocolUrlTwo");
    }

    public boolean isShanyanLogin() {
        return loginType == 1;
    }

    public boolean isLocalShanyanLogin() {
        return loginType == 2;
    }

    public boolean canFlashBind() {
        return flashStatus == 1;
    }

    public boolean isSimulatedFlashBind() {
        return flashStatus == 2;
    }
}
