/*
 * Loads a post by subject_id through v3.forum.subjectDetail and returns it as a SubjectBean with
 * 200. Failures keep the server's code, and a success reply without an object in results is
 * reported as code 3000.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** 根据帖子ID获取详情 */
public class SubjectDetail extends ApiRequest {

    private String subjectId;

    public SubjectDetail(Context context, String subjectId, ResponseCallback callback) {
        super(context, callback);
        this.subjectId = subjectId;
        apiName = "v3.forum.subjectDetail";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            int code = respData.optInt("code");
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // get throws when results is absent, which ends in errorResult. A results value
                // that is present but not an object, such as JSON null, takes the 3000 path
                // instead. SubjectCommentDetail, which uses optJSONObject, sends both cases to
                // 3000.
                if (respData.get("results") instanceof JSONObject) {
                    JSONObject results = respData.getJSONObject("results");
                    SubjectBean mInfo = new SubjectBean(results);
                    return new ApiResult(200, mInfo);
                } else {
                    code = 3000;
                }
            }
            // On failure the code comes from optInt, so a missing code is reported as 0.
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
        params.put("subject_id", subjectId);
    }
}
