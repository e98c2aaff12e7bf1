/*
 * Loads a single reply by comment_id through v3.forum.subjectCommentDetail and returns it as a
 * CommentTarget with 200. Unlike the list requests, failures carry the server's code rather than
 * -1. A success reply without a usable body is reported as code 3000.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** 根据回复ID获取回复详情 */
public class SubjectCommentDetail extends ApiRequest{

    /** 回复ID */
    private String commentId;


    public SubjectCommentDetail(Context context, String commentId, ResponseCallback callback) {
        super(context, callback);
        this.commentId = commentId;
        apiName = "v3.forum.subjectCommentDetail";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            int code = respData.optInt("code");
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // optJSONObject returns null when results is missing or is not an object. In that
                // case code is set to 3000 and control falls through to the msg path below.
                JSONObject objResults = respData.optJSONObject("results");
                if (objResults != null) {
                    JSONObject results = respData.getJSONObject("results");
                    CommentTarget mInfo = new CommentTarget(results);
                    return new ApiResult(200, mInfo);
                } else {
                    code = 3000;
                }
            }
            // This path is reached on failure or on an empty success. On failure the server code
            // is kept, or 0 if it is absent because optInt defaults to 0. A missing msg throws
            // into errorResult.
            String msg = respData.getString("msg");
            result = new ApiResult(code, msg);
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("comment_id", commentId);
    }

}
