package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * One image of a subject or comment.
 */
public class SubjectImageBean {

    public String url;

    public SubjectImageBean(JSONObject jo) {
        url = jo.optString("url");
    }
}
