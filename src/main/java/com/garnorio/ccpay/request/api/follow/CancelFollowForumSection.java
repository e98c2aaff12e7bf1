/*
 * Builds the request for v3.user.cancelFollowForumSectionApp and turns the reply into an
 * ApiResult. The constructor stores the target id and the name of the field it is sent under, and
 * putParams sends them as a single pair. parseResponse reads the object stored under the API name.
 * On success, or on code 8, it calls removeFollow on the FollowManager singleton with the same id
 * and reports 200. Any other failure reports -1 with msg.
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
 * 取消关注
 */
public class CancelFollowForumSection extends ApiRequest {

    /** 关注对象的标识 */
    private String sectionId;
    /** 关注对象的标识对应的字段  */
    private String mType;

    public CancelFollowForumSection(Context context, String sectionId, String mType, ResponseCallback callback) {
        super(context, callback);
        this.mType = mType;
        this.sectionId = sectionId;
        apiName = "v3.user.cancelFollowForumSectionApp";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            // The payload sits under the API name, so a reply without that entry throws and ends
            // in the inherited errorResult.
            JSONObject respData = jobj.getJSONObject(apiName);
            int code = respData.optInt("code");
            String msg = respData.getString("msg");
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // 更新本地数据
                FollowManager.getInstance().removeFollow(sectionId);
                result = new ApiResult(200, msg);
            } else {
                // Code 8 takes the success path, so the local follow record is dropped and callers
                // get 200 just as when isSuccess is true.
                if (8 == code) {
                    // 更新本地数据
                    FollowManager.getInstance().removeFollow(sectionId);
                    // 当成功处理
                    result = new ApiResult(200, msg);
                } else {
                    // 取消关注失败
                    result = new ApiResult(-1, msg);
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
        // mType is used as the parameter name and sectionId as its value, so the caller chooses
        // which field the server reads.
        params.put(mType, sectionId);
    }

}
