/*
 * Sends a like for a post through v3.forum.subjectPraise with subject_id and mirrors the outcome
 * locally. On success, and on failure code 8000, it marks the post in SubjectPraiseStore and saves
 * it through PraiseHelper under the current user id. The caller gets 200 with the results text
 * only on success; both failure cases return -1 with msg.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.manager.praise.PraiseHelper;
import com.garnorio.ccpay.manager.praise.SubjectPraiseStore;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.UserManager;

import java.util.TreeMap;

import org.json.JSONObject;

/** 帖子点赞 */
public class SubjectPraise extends ApiRequest {

    private String subjectId;

    public SubjectPraise(Context context, String subjectId, ResponseCallback callback) {
        super(context, callback);
        this.subjectId = subjectId;
        apiName = "v3.forum.subjectPraise";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                String results = respData.getString("results");
                // markPraised gets false here but true on the code 8000 path.
                SubjectPraiseStore.getInstance().markPraised(subjectId, false);
                // The saved record is keyed by the user id that is current when the reply is
                // parsed.
                PraiseHelper.saveSubjectPraise(mContext, subjectId, UserManager.getInstance().getUserId());
                result = new ApiResult(200, results);
            } else {
                // 更新本地数据
                if (respData.getInt("code") == 8000) {
                    SubjectPraiseStore.getInstance().markPraised(subjectId, true);
                    PraiseHelper.saveSubjectPraise(mContext, subjectId, UserManager.getInstance().getUserId());
                }
                String msg = respData.getString("msg");
                result = new ApiResult(-1, msg);
            }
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
