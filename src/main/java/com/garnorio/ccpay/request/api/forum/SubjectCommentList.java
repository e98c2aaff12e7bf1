/*
 * Pages through the replies to a post with v3.forum.subjectCommentList. The constructor keeps the
 * post id, order type, page and page size, and putParams sends them as subject_id, order_type,
 * page and page_size. parseResponse turns each element of results into a CommentTarget and returns
 * the list with 200. It returns -1 with msg on failure and errorResult on any exception.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** 获取回帖列表 */
public class SubjectCommentList extends ApiRequest{

    private String subjectId;
    /**
     * Passed through unchanged as order_type; no value is checked here.
     */
    private String mType;
    /**
     * page and pageSize are fixed for the life of the object, so fetching the next page needs a
     * new request instance.
     */
    private int page;
    private int pageSize;

    public SubjectCommentList(Context context, String subjectId, String mType, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.page = page;
        this.mType = mType;
        this.pageSize = pageSize;
        this.subjectId = subjectId;
        apiName = "v3.forum.subjectCommentList";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                List<CommentTarget> mResultList = new ArrayList<CommentTarget>();
                // A non-array results gives an empty list, so an empty page and a reply without an
                // array look the same to the caller.
                if(respData.get("results") instanceof JSONArray) {
                    JSONArray mListJobj = respData.getJSONArray("results");
                    for (int i = 0; i < mListJobj.length(); i++) {
                        // One element that is not an object throws and replaces the whole page
                        // with errorResult.
                        JSONObject mJobj = mListJobj.getJSONObject(i);
                        CommentTarget mInfo = new CommentTarget(mJobj);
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
        params.put("subject_id", subjectId);
        params.put("order_type", mType);
        // The int fields are autoboxed to Integer when put into the raw TreeMap.
        params.put("page", page);
        params.put("page_size", pageSize);
    }
}
