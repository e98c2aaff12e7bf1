/*
 * Asks v3.user.hasFollowForumSectionApp whether a target is followed, sending value under the
 * caller-chosen key. On success the integer in results becomes a boolean, which is stored in
 * followed and also returned as the 200 payload. A failed reply gives -1 with msg.
 */
package com.garnorio.ccpay.request.api.follow;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 是否关注过
 */
public class HasFollowForumSection extends ApiRequest {

    /** 关注对象的标识 */
    private String value;

    /** 关键字 */
    private String key;

    /** 是否已经关注了 */
    private boolean followed;

    public HasFollowForumSection(Context context, String value, String key, ResponseCallback callback) {
        super(context, callback);
        this.value = value;
        this.key = key;
        apiName = "v3.user.hasFollowForumSectionApp";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // Only a results value of exactly 1 means followed; 0, 2 or any other number gives
                // false, and a value that cannot be read as an int throws into errorResult.
                followed = respData.getInt("results") == 1 ? true : false;
                result = new ApiResult(200, followed);
            } else {
                String msg = respData.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

    /**
     * Stays false until a successful reply has been parsed, and afterwards holds the last parsed
     * value.
     */
    public boolean isFollowed() {
        return followed;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put(key, value);
    }

}
