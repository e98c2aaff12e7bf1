package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The phone-bind settings of v4.sdk.getBindPhoneConfig: whether a phone must be bound after login
 * ("forceBindPhone"), may be ("skipBindPhone") or need not be ("notBindPhone").
 */
public class BindPhoneConfig {

    public String bindPhone;

    public BindPhoneConfig(JSONObject jo) {
        bindPhone = jo.optString("bindPhone");
    }
}
