/*
 * Fetches the posts recommended under a section through v3.forum.recommendSubjectList, sending
 * section_id. On success each element of results becomes a RecommendSubjectBean, and the list is
 * returned with 200. A failed reply gives -1 with msg, and any exception gives the inherited
 * errorResult.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.RecommendSubjectBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** 推荐版块下的帖子 */
public class RecommendSubjectList extends ApiRequest {

    private String sectionId;

    public RecommendSubjectList(Context context, String sectionId, ResponseCallback callback) {
        super(context, callback);
        this.sectionId = sectionId;
        apiName = "v3.forum.recommendSubjectList";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                List<RecommendSubjectBean> mResultList = new ArrayList<RecommendSubjectBean>();
                // A results value that is not an array, such as JSON null or an object, yields an
                // empty list rather than an error. A reply with no results key at all makes get
                // throw and ends in errorResult.
                if(respData.get("results") instanceof JSONArray) {
                    JSONArray mListJobj = respData.getJSONArray("results");
                    for (int i = 0; i < mListJobj.length(); i++) {
                        // getJSONObject throws if an element is not an object, so one malformed
                        // entry discards the whole list.
                        JSONObject mJobj = mListJobj.getJSONObject(i);
                        RecommendSubjectBean mInfo = new RecommendSubjectBean(mJobj);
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
        // sectionId is sent as-is under section_id, with no check for null or empty.
        params.put("section_id", sectionId);
    }

}
