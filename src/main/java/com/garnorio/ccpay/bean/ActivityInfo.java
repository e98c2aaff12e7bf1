/*
 * Holds one activity pop-up as read from its JSON object: its texts and addresses as strings, plus
 * three flags.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The activity pop-up of v3.sdk.activityMsg.
 */
public class ActivityInfo {

    public String title;
    public String content;
    public String desc;
    public String imageUrl;
    public String url;
    public String linkTitle;
    public String linkUrl;
    public boolean jumpToCenter;
    public boolean openLinkOnClose;
    public boolean useFirstButtonTexts;

    public ActivityInfo(JSONObject jo) {
        title = jo.optString("title");
        content = jo.optString("content");
        desc = jo.optString("desc");
        imageUrl = jo.optString("imageUrl");
        url = jo.optString("url");
        linkTitle = jo.optString("linkTitle");
        linkUrl = jo.optString("linkUrl");
        // Each flag is false when its key is missing, and each text field above is an empty string
        // when its key is missing.
        jumpToCenter = jo.optBoolean("jumpToCenter");
        openLinkOnClose = jo.optBoolean("openLinkOnClose");
        useFirstButtonTexts = jo.optBoolean("useFirstButtonTexts");
    }
}
