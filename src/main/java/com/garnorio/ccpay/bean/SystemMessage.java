package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A message of the message list; time is shown as the server gives it.
 */
public class SystemMessage {

    public String id;
    public String title;
    public String desc;
    public String time;

    public SystemMessage(JSONObject jo) {
        id = jo.optString("id");
        title = jo.optString("title");
        desc = jo.optString("desc");
        time = jo.optString("time");
    }
}
