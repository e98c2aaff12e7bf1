/*
 * Builds one comment and its first replies from JSON, turning the images and replies arrays into
 * SubjectImageBean and SubjectCommentReplyBean lists.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.bean.community.CommunityUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment (floor) of a subject, with its first replies.
 */
public class CommentTarget {

    public String commentId;
    public int floor;
    public boolean deleted;
    public CommunityUser user;
    public String content;
    public long createTime;
    /**
     * Both lists start empty, so a missing array leaves an empty list rather than null.
     */
    public List<SubjectImageBean> images = new ArrayList<SubjectImageBean>();
    public int praiseCount;
    public boolean praised;
    public int replyCount;
    public List<SubjectCommentReplyBean> replies = new ArrayList<SubjectCommentReplyBean>();

    public CommentTarget(JSONObject jo) {
        commentId = jo.optString("commentId");
        floor = jo.optInt("floor");
        deleted = jo.optBoolean("deleted");
        JSONObject userJo = jo.optJSONObject("user");
        // A missing user is built from an empty object, so user is never null.
        user = new CommunityUser(userJo != null ? userJo : new JSONObject());
        content = jo.optString("content");
        createTime = jo.optLong("createTime");
        JSONArray ja = jo.optJSONArray("images");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and that null is
                // passed to the constructor as it is.
                images.add(new SubjectImageBean(ja.optJSONObject(i)));
            }
        }
        praiseCount = jo.optInt("praiseCount");
        praised = jo.optBoolean("praised");
        replyCount = jo.optInt("replyCount");
        // ja is reused for the second array.
        ja = jo.optJSONArray("replies");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                replies.add(new SubjectCommentReplyBean(ja.optJSONObject(i)));
            }
        }
    }
}
