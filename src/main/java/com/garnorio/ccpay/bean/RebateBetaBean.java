/*
 * Reads one entry's name, time and highlight flag from JSON; absent keys give empty strings and
 * false.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * One test-qualification entry of a rebate game.
 */
public class RebateBetaBean {

    public String name;
    public String time;
    public boolean highlighted;

    public RebateBetaBean(JSONObject jo) {
        name = jo.optString("name");
        time = jo.optString("time");
        highlighted = jo.optBoolean("highlighted");
    }
}
