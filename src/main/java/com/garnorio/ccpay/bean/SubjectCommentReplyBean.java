/*
 * Reads one reply from JSON; every string defaults to empty and createTime to 0 when its key is
 * absent.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A reply under a comment; replyUserId/replyUserName name the user it answers, if any.
 */
public class SubjectCommentReplyBean {

    public String commentId;
    public String userId;
    public String userName;
    public String replyUserId;
    public String replyUserName;
    public String content;
    public long createTime;

    public SubjectCommentReplyBean(JSONObject jo) {
        commentId = jo.optString("commentId");
        userId = jo.optString("userId");
        userName = jo.optString("userName");
        // Absent keys leave both reply-user fields as empty strings, so test them for emptiness
        // rather than null.
        replyUserId = jo.optString("replyUserId");
        replyUserName = jo.optString("replyUserName");
        content = jo.optString("content");
        createTime = jo.optLong("createTime");
    }
}
