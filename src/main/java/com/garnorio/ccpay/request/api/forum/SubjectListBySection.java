/*
 * Requests one page of forum subjects for a section and slug, and turns the reply into a list of
 * SubjectBean. The constructor stores the query values and the API name. putParams copies the
 * values into the request map. parseResponse then looks up the reply under that same API name, so
 * the name set in the constructor is also the key of the response object.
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

/** 获取指定分区的主题列表 */
public class SubjectListBySection extends ApiRequest {

	private String sectionId;
	private String subjectSlug;
	private int page;
	private int pageSize;

    public SubjectListBySection(Context context, String sectionId, String subjectSlug,
                                int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.sectionId = sectionId;
        this.subjectSlug = subjectSlug;
        this.page = page;
        this.pageSize = pageSize;
        this.apiName = "v3.forum.subjectListBySection";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("section_id", sectionId);
        params.put("subject_slug", subjectSlug);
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
                // Any results value that is not an array, such as JSON null or an object, leaves
                // the list empty but still yields code 200. A missing results key makes get throw
                // instead, which ends in errorResult.
                if (data instanceof JSONArray) {
                    data = response.getJSONArray("results");
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        JSONObject subjectObj = ((JSONArray) data).getJSONObject(i);
                        SubjectBean subject = new SubjectBean(subjectObj);
                        subjects.add(subject);
                    }
                }
                result = new ApiResult(200, subjects);
            } else {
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
