/*
 * Fetches one page of gift bags the user has taken and returns them as a list of GiftBean. The
 * page number is always sent, but the page size only when it is non-zero. A reply without a
 * results array still counts as success and returns an empty list.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftPageRequest extends ApiRequest {
    private int page;  //第几页数据
    private int pageSize; //每页显示条数

    public GiftPageRequest(Context context, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.userGiftbag.tookList";
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("page", page);
        // A pageSize of 0 leaves page_size out. Page 1 with size 0 sends only page=1, while page 1
        // with size 20 sends both.
        if (pageSize != 0)
            params.put("page_size", pageSize);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                List<GiftBean> list = new ArrayList<GiftBean>();
                // optJSONArray gives null both when results is missing and when it is not an
                // array. Either case returns an empty list under 200 rather than an error.
                if (dataObject.optJSONArray("results") != null) {
                    JSONArray resultsArray = dataObject.getJSONArray("results");
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject jsonObject = resultsArray.getJSONObject(i);
                        GiftBean giftBean = new GiftBean(jsonObject);
                        list.add(giftBean);
                    }
                }
                apiResult = new ApiResult(200, list);
            } else {
                String message = dataObject.getString("msg");
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
