/*
 * Posts a reply to a forum comment, addressed to a given user, and returns the created reply as a
 * SubjectCommentReplyBean. The three values given to the constructor are sent as-is by putParams.
 * parseResponse unwraps the reply under the API name and builds the bean from its results object.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** 提交评论回复 */
public class PostCommentReply extends ApiRequest {

	private String commentId;
	private String replyContent;
	private String replyToUserId;

    public PostCommentReply(Context context, String commentId, String replyContent,
                             String replyToUserId, ResponseCallback callback) {
        super(context, callback);
        this.commentId = commentId;
        this.replyContent = replyContent;
        this.replyToUserId = replyToUserId;
        this.apiName = "v3.forum.postSubjectCommentReply";
    }

    @Override
    public void putParams(TreeMap params) {
        // Each value is put unchanged, with no check for null or empty content.
        params.put("comment_id", commentId);
        params.put("reply_content", replyContent);
        params.put("reply_to_user_id", replyToUserId);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
        	response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                // results must be a JSON object here; if the server reports success but results is
                // missing or of another type, getJSONObject throws and the caller gets
                // errorResult, not code 200.
                JSONObject resultsObj = response.getJSONObject("results");
                SubjectCommentReplyBean reply = new SubjectCommentReplyBean(resultsObj);
                result = new ApiResult(200, reply);
            } else {
                // Failures always carry code -1, whatever the server sent, plus the server's msg.
                String msg = response.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
