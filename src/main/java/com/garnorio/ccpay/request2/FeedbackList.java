/*
 * Loads a page of feedback messages through v4.sdkUser.getFeedbackMsg. The constructor takes the
 * page and page size, but obtains the package id itself from AppHelper.getAppId, so each request
 * is tied to the app of the given context. putParams sends package_id, page and page_size, and
 * parseResponse maps each element of results to a FeedbackBean and returns the list with 200.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.FeedbackBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取反馈信息列表
 */
public class FeedbackList extends ApiRequest {

    /** 页数 */
    private int page;
    /** 页大小  */
    private int pageSize;
    /** 游戏标识  */
    private int packageId;

    public FeedbackList(Context context, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.page = page;
        this.pageSize = pageSize;
        // The id is read once at construction, so a later change is not seen by this object.
        this.packageId = AppHelper.getAppId(context);
        apiName = "v4.sdkUser.getFeedbackMsg";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                List<FeedbackBean> mResultList = new ArrayList<FeedbackBean>();
                // A results value that is not an array gives an empty list, not an error.
                if(respData.get("results") instanceof JSONArray) {
                    JSONArray mListJobj = respData.getJSONArray("results");
                    for (int i = 0; i < mListJobj.length(); i++) {
                        JSONObject mJobj = mListJobj.getJSONObject(i);
                        // An element that is not an object throws, and the whole page becomes
                        // errorResult.
                        FeedbackBean mInfo = new FeedbackBean(mJobj);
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
        // The int fields are autoboxed to Integer and sent unchecked.
        params.put("package_id", packageId);
        params.put("page", page);
        params.put("page_size", pageSize);
    }

}
