/*
 * Pages through the replies under one comment with v3.forum.subjectCommentReplyList, sending
 * comment_id, page and page_size. Each element of results becomes a SubjectCommentReplyBean, and
 * the list comes back with 200. A failed reply gives -1 with msg, and any exception gives
 * errorResult.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** 获取回复列表 */
public class SubjectCommentReplyList extends ApiRequest{

    /**
     * These three values are set once in the constructor and read only by putParams, so each page
     * needs its own request object.
     */
    private String commentId;
    private int page;
    private int pageSize;

    public SubjectCommentReplyList(Context context, String commentId, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.commentId = commentId;
        this.page = page;
        this.pageSize = pageSize;
        apiName = "v3.forum.subjectCommentReplyList";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                List<SubjectCommentReplyBean> mResultList = new ArrayList<SubjectCommentReplyBean>();
                // When results is not an array the list stays empty, which the caller cannot tell
                // apart from a page with no replies.
                if(respData.get("results") instanceof JSONArray) {
                    JSONArray mListJobj = respData.getJSONArray("results");
                    for (int i = 0; i < mListJobj.length(); i++) {
                        // An element that is not an object throws, and the whole page becomes
                        // errorResult.
                        JSONObject mJobj = mListJobj.getJSONObject(i);
                        SubjectCommentReplyBean mInfo = new SubjectCommentReplyBean(mJobj);
                        mResultList.add(mInfo);
                    }
                }
                result = new ApiResult(200, mResultList);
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

    @Override
    public void putParams(TreeMap params) {
        params.put("comment_id", commentId);
        // page and pageSize are autoboxed and sent unchecked; zero or negative values reach the
        // server as given.
        params.put("page", page);
        params.put("page_size", pageSize);
    }

}
