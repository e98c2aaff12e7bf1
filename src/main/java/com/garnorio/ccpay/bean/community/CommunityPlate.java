package com.garnorio.ccpay.bean.community;

import org.json.JSONObject;

/**
 * The forum section a subject was posted in.
 */
public class CommunityPlate {

    public String id;
    public String name;

    public CommunityPlate(JSONObject jo) {
        id = jo.optString("id");
        name = jo.optString("name");
    }
}
