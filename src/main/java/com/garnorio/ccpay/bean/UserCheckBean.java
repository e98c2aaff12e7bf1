package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The account check of v3.user.getUserCheckByPhone. Nothing in the SDK reads a field of it.
 */
public class UserCheckBean {

    public UserCheckBean(JSONObject jo) {
    }
}
