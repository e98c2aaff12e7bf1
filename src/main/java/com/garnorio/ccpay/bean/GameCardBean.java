package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * One face value of a game card; money is the amount the order is made for.
 */
public class GameCardBean {

    public String name;
    public String money;

    public GameCardBean(JSONObject jo) {
        name = jo.optString("name");
        money = jo.optString("money");
    }
}
