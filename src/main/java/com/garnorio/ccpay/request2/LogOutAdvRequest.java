/*
 * Fetches the exit advertisement from "v3.commonservice.getSdkLogOutAdv" with no parameters and
 * wraps "results" in a LogOutAdvert.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.LogOutAdvert;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取SDK退出广告 接口
 */
public class LogOutAdvRequest extends ApiRequest {

    public LogOutAdvRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.apiName = "v3.commonservice.getSdkLogOutAdv";
    }

    @Override
    public void putParams(TreeMap params) {
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            String msg;
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // "results" is required here; a missing or non-object value throws and yields
                // errorResult instead of a 200 with no payload.
                JSONObject jsonObject = data.getJSONObject("results");
                LogOutAdvert logOutAdvert = new LogOutAdvert(jsonObject);
                result = new ApiResult(200, logOutAdvert);
            } else {
                msg = data.getString("msg");
                // "msg" is read only on failure, so a success reply needs no message.
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
