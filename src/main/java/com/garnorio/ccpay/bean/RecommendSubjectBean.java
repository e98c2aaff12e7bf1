package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A recommended subject of v3.forum.recommendSubjectList, shown as a pinned row of a forum section.
 */
public class RecommendSubjectBean {

    public String subjectId;
    public String title;

    public RecommendSubjectBean(JSONObject jo) {
        subjectId = jo.optString("subjectId");
        title = jo.optString("title");
    }
}
