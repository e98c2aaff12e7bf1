/*
 * Posts a new comment (floor) on a forum subject, with the urls of already uploaded images joined by
 * commas, and returns the created comment as a CommentTarget.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/** 发表主题评论 */
public class PostSubjectComment extends ApiRequest {

    private String subjectId;
    private String content;
    private String images;

    public PostSubjectComment(Context context, String subjectId, String content, List imageUrls,
                              ResponseCallback callback) {
        super(context, callback);
        this.subjectId = subjectId;
        this.content = content;
        // TextUtils.join puts a comma between the items, so ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg" and an empty list becomes the empty text. The list must not be null,
        // because join iterates over it.
        this.images = TextUtils.join(",", imageUrls);
        // apiName is also the key that parseResponse reads the answer from.
        this.apiName = "v3.forum.postSubjectComment";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("subject_id", subjectId);
        params.put("comment_content", content);
        params.put("images", images);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            // The answer nests its fields under an object keyed by apiName. A missing key or a
            // wrong type throws a JSONException, which is caught below.
            response = response.getJSONObject(apiName);
            if (response.getBoolean("isSuccess")) {
                // Code 200 carries the new comment built from "results". A false isSuccess gives
                // code -1 with the server's msg as the payload.
                result = new ApiResult(200, new CommentTarget(response.getJSONObject("results")));
            } else {
                result = new ApiResult(-1, response.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the answer, including one while building the
            // CommentTarget, falls back to the inherited errorResult.
            result = errorResult;
        }
        return result;
    }
}
