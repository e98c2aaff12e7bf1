package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The phone-bind settings of v4.sdk.getBindPhoneConfig. Nothing in the SDK reads a field of it.
 */
public class BindPhoneConfig {

    public BindPhoneConfig(JSONObject jo) {
    }
}
