/*
 * Parses one forum subject from JSON into flat fields plus nested image, author and section
 * objects. Absent strings become empty, absent numbers zero and absent flags false. The author and
 * section objects are never null, so readers such as the detail header can use them without null
 * checks.
 */
package com.garnorio.ccpay.bean;

import com.garnorio.ccpay.bean.community.CommunityPlate;
import com.garnorio.ccpay.bean.community.CommunityUser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum subject. displayType 0 is text, 1 images, 2 video; times are in milliseconds.
 */
public class SubjectBean {

    public String subjectId;
    public String title;
    public String content;
    public int displayType;
    public List<SubjectImageBean> images = new ArrayList<SubjectImageBean>();
    public String videoCover;
    public String videoUrl;
    public String userId;
    public CommunityUser user;
    public CommunityPlate plate;
    public boolean essence;
    public long postTime;
    public long lastTime;
    public int praiseCount;
    public boolean praised;
    public int commentCount;

    public SubjectBean(JSONObject jo) {
        subjectId = jo.optString("subjectId");
        title = jo.optString("title");
        content = jo.optString("content");
        displayType = jo.optInt("displayType");
        // images stays an empty list when the key is missing, and it keeps the server's order.
        JSONArray ja = jo.optJSONArray("images");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                images.add(new SubjectImageBean(ja.optJSONObject(i)));
            }
        }
        videoCover = jo.optString("videoCover");
        videoUrl = jo.optString("videoUrl");
        userId = jo.optString("userId");
        JSONObject userJo = jo.optJSONObject("user");
        // A missing user object is replaced by an empty one, so user is never null and its strings
        // are empty. plate below is handled the same way.
        user = new CommunityUser(userJo != null ? userJo : new JSONObject());
        JSONObject plateJo = jo.optJSONObject("plate");
        plate = new CommunityPlate(plateJo != null ? plateJo : new JSONObject());
        essence = jo.optBoolean("essence");
        // postTime and lastTime read as 0 when their keys are absent.
        postTime = jo.optLong("postTime");
        lastTime = jo.optLong("lastTime");
        praiseCount = jo.optInt("praiseCount");
        praised = jo.optBoolean("praised");
        commentCount = jo.optInt("commentCount");
    }
}
