/*
 * Loads a single gift bag by its id. The id is the only parameter, and the results object of a
 * successful reply becomes a GiftBean under code 200.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取礼包详情
 */
public class GiftDetailRequest extends ApiRequest {
    private String giftBagId;

    public GiftDetailRequest(Context context, String id, ResponseCallback callback) {
        super(context, callback);
        this.giftBagId = id;
        this.apiName = "v3.giftbag.detail";
    }

    @Override
    public void putParams(TreeMap params) {
        // The id is put as given; this class does not check it.
        params.put("id", giftBagId);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                // A successful reply must carry results as an object. Otherwise getJSONObject
                // throws and the caller gets errorResult.
                JSONObject resultsObject = dataObject.getJSONObject("results");
                GiftBean giftBean = new GiftBean(resultsObject);
                apiResult = new ApiResult(200, giftBean);
            } else {
                String message = dataObject.getString("msg");
                // A false isSuccess gives code -1 with the server's msg; a failure reply without
                // msg also ends in errorResult.
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
