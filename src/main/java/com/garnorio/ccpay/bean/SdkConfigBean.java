package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The per-user game-time settings of v4.sdkUser.getConfig. Only its presence is checked: nothing
 * in the SDK reads a field of it.
 */
public class SdkConfigBean {

    public SdkConfigBean(JSONObject jo) {
    }
}
