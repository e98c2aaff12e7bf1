/*
 * Fetches the phone-binding configuration from "v4.sdk.getBindPhoneConfig" with no parameters and
 * wraps the "results" object in a BindPhoneConfig.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.BindPhoneConfig;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.Logger;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 类描述：获取登录成功后，是否绑定手机号时，的数据配置信息
 */
public class BindPhoneConfigRequest extends ApiRequest {

    public BindPhoneConfigRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.apiName = "v4.sdk.getBindPhoneConfig";
    }

    @Override
    public void putParams(TreeMap treeMap) {

    }

    @Override
    public Object parseResponse(JSONObject resp) {
        ApiResult result = null;
        try {
            if (resp != null) {
                // Logging is skipped for a null response, but the next line then throws, so a null
                // response ends in errorResult.
                Logger.debugWithTag("获取主动登录是否绑定手机号===============获取到结果===> " + resp);
            }
            JSONObject data = resp.getJSONObject(apiName);
            String msg = data.getString("msg");

            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // optJSONObject returns null when "results" is absent or not an object, and that
                // case gives a 200 result with a null payload rather than an error.
                JSONObject jsonObject = data.optJSONObject("results");
                if (jsonObject != null) {
                    BindPhoneConfig bindPhoneConfig = new BindPhoneConfig(jsonObject);
                    result = new ApiResult(200, bindPhoneConfig);
                } else {
                    result = new ApiResult(200, null);
                }
            } else {
                // Failures always report -1 with the server message; any "code" in the reply is
                // ignored.
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
