package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * One row of the wallet change log. time is in milliseconds.
 */
public class ChangeLogItem {

    public String type;
    public String amount;
    public long time;

    public ChangeLogItem(JSONObject jo) {
        type = jo.optString("type");
        amount = jo.optString("amount");
        time = jo.optLong("time");
    }
}
