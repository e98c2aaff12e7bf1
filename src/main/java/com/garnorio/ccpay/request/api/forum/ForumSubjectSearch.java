/*
 * Searches forum subjects for a text query within a section, one page at a time, and returns the
 * hits as a list of SubjectBean. The query values are fixed in the constructor and copied into the
 * request map by putParams. parseResponse unwraps the reply stored under the API name and builds
 * one bean per array element.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** 搜索论坛主题 */
public class ForumSubjectSearch extends ApiRequest {

	private String sectionId;
	private String query;
	private int page;
	private int pageSize;

    public ForumSubjectSearch(Context context, String sectionId, String query, int page,
                               int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.sectionId = sectionId;
        this.query = query;
        this.page = page;
        this.pageSize = pageSize;
        this.apiName = "v3.search.forumSubject";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("section_id", sectionId);
        // The search text travels under the short key q, unlike the longer names used for the
        // other parameters.
        params.put("q", query);
        params.put("page", page);
        params.put("page_size", pageSize);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
        	response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
            	List<SubjectBean> subjects = new ArrayList<>();
                Object data = response.get("results");
                // An empty or non-array results value gives an empty list with code 200, so
                // callers cannot tell "no hits" from an unexpected shape.
                if (data instanceof JSONArray) {
                    data = response.getJSONArray("results");
                    // The loop keeps array order, so the list order is the server's ranking; the
                    // first element that is not an object throws and drops the whole page.
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        JSONObject subjectObj = ((JSONArray) data).getJSONObject(i);
                        SubjectBean subject = new SubjectBean(subjectObj);
                        subjects.add(subject);
                    }
                }
                result = new ApiResult(200, subjects);
            } else {
                // With isSuccess false the server's msg goes back with code -1; a reply without
                // msg throws and falls through to errorResult.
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
