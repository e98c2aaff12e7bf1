/*
 * Reads a forum author's id, avatar, level, display name, honor and verified flag. SubjectBean
 * passes an empty object when no author is given, which yields empty strings, level 0 and false.
 */
package com.garnorio.ccpay.bean.community;

import org.json.JSONObject;

/**
 * The author shown on a forum subject or comment.
 */
public class CommunityUser {

    public String userId;
    public String avatar;
    public int level;
    public String displayName;
    public String honor;
    public boolean verified;

    public CommunityUser(JSONObject jo) {
        userId = jo.optString("userId");
        avatar = jo.optString("avatar");
        level = jo.optInt("level");
        displayName = jo.optString("displayName");
        honor = jo.optString("honor");
        verified = jo.optBoolean("verified");
    }
}
