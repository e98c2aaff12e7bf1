package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A reply to the user's feedback; time is in milliseconds.
 */
public class FeedbackBean {

    public String title;
    public String content;
    public long time;

    public FeedbackBean(JSONObject jo) {
        title = jo.optString("title");
        content = jo.optString("content");
        time = jo.optLong("time");
    }
}
