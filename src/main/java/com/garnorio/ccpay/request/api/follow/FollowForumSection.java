/*
 * Sends the follow call v3.user.addFollowForumSectionApp and works like the cancel request in
 * reverse. On success, or on code 20, it records the id with FollowManager.addFollow and reports
 * 200. Other failures return the server's own code with msg, not -1.
 */
package com.garnorio.ccpay.request.api.follow;

import android.content.Context;

import com.garnorio.ccpay.manager.follow.FollowManager;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 关注版块
 */
public class FollowForumSection extends ApiRequest {

    /** 关注对象的标识 */
    private String sectionId;
    /** 关注对象的标识对应的字段  */
    private String mType;

    public FollowForumSection(Context context, String sectionId, String mType, ResponseCallback callback) {
        super(context, callback);
        this.mType = mType;
        this.sectionId = sectionId;
        apiName = "v3.user.addFollowForumSectionApp";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            String msg = respData.getString("msg");
            // optInt gives 0 when code is absent, so a failed reply without a code returns
            // ApiResult(0, msg).
            int code = respData.optInt("code");
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // 更新本地数据
                FollowManager.getInstance().addFollow(sectionId);
                result = new ApiResult(200, msg);
            } else {
                // Code 20 is handled as success and still updates the local follow list; every
                // other code is passed back unchanged to the caller.
                if (20 == code) {
                    // 更新本地数据
                    FollowManager.getInstance().addFollow(sectionId);
                    // 当成功处理
                    result = new ApiResult(200, msg);
                } else {
                    // 关注失败
                    result = new ApiResult(code, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

    @Override
    public void putParams(TreeMap params) {
        // The caller-supplied mType names the field and sectionId is its value, the same as in the
        // cancel request.
        params.put(mType, sectionId);
    }
}
