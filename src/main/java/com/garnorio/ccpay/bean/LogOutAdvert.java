package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The advert of v3.commonservice.getSdkLogOutAdv. Nothing in the SDK reads a field of it.
 */
public class LogOutAdvert {

    public LogOutAdvert(JSONObject jo) {
    }
}
