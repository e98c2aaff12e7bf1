package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The personal-center data of v3.sdk.personal.center. Nothing in the SDK reads a field of it.
 */
public class UserCenter {

    public UserCenter(JSONObject jo) {
    }
}
