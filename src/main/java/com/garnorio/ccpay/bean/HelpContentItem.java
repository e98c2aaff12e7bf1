package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * One help entry: a heading and its text.
 */
public class HelpContentItem {

    public String title;
    public String content;

    public HelpContentItem(JSONObject jo) {
        title = jo.optString("title");
        content = jo.optString("content");
    }
}
