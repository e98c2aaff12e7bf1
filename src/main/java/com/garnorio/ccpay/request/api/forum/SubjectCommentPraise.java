/*
 * Sends a like for a reply through v3.forum.subjectCommentPraise with comment_id, then records the
 * outcome locally. On success, and also on failure code 10001, it marks the comment in
 * CommentPraiseStore and saves it through PraiseHelper under the current user id. The returned
 * ApiResult still differs: 200 with the results text on success, -1 with msg otherwise.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.manager.praise.CommentPraiseStore;
import com.garnorio.ccpay.manager.praise.PraiseHelper;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.UserManager;

import java.util.TreeMap;

import org.json.JSONObject;

/** 回复点赞 */
public class SubjectCommentPraise extends ApiRequest {

    private String commentId;

    public SubjectCommentPraise(Context context, String commentId, ResponseCallback callback) {
        super(context, callback);
        this.commentId = commentId;
        apiName = "v3.forum.subjectCommentPraise";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                String results = respData.getString("results");
                // The second argument is false on the success path but true on the code 10001
                // path.
                CommentPraiseStore.getInstance().markPraised(commentId, false);
                // mContext is inherited from ApiRequest, and the saved entry is tied to the user
                // id that is current when the reply is parsed.
                PraiseHelper.saveCommentPraise(mContext, commentId, UserManager.getInstance().getUserId());
                result = new ApiResult(200, results);
            } else {
                // 更新本地数据
                if (respData.getInt("code") == 10001) {
                    CommentPraiseStore.getInstance().markPraised(commentId, true);
                    PraiseHelper.saveCommentPraise(mContext, commentId, UserManager.getInstance().getUserId());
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
        params.put("comment_id", commentId);
    }
}
