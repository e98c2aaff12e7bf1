/*
 * Calls v3.sdk.getDataeyeAppId with no parameters. On success it returns the raw results
 * JSONObject as the payload with 200, without mapping it to a bean, so the caller reads the fields
 * it needs. A failed reply gives -1 with msg.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** 获取数据眼的app id */
public class DataEyeAppId extends ApiRequest {

    public DataEyeAppId(Context context, ResponseCallback callback) {
        super(context, callback);
        apiName = "v3.sdk.getDataeyeAppId";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // getJSONObject throws if results is missing or not an object, and the call then
                // yields errorResult.
                JSONObject results = respData.getJSONObject("results");
                result = new ApiResult(200, results);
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

    /**
     * No parameters are added by this request.
     */
    @Override
    public void putParams(TreeMap params) {
    }

}
