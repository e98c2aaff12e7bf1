/*
 * Sends an SMS validation code for a phone change, using an API name chosen by the caller. The
 * same name picks both the reply member that is parsed and the parameter key used for the number.
 * Success returns msg with 200, and failure returns msg with -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

//发送修改手机验证码 /发送新手机号码验证码
public class SendUpdatePhoneSms extends ApiRequest {
    
    private String mPhone;

    public SendUpdatePhoneSms(Context context, String apiName, String phone, ResponseCallback callback) {
        super(context, callback);
        this.mPhone = phone;
        this.apiName = apiName;
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            String message = resp.getString("msg");
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                apiResult = new ApiResult(200, message);
            } else {
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {
        // Only the exact name "v3.user.sendUpdatePhoneSms" sends the number as new_phone. Any
        // other API name, null included, sends it as phone.
        if ("v3.user.sendUpdatePhoneSms".equals(apiName)) {
            paramsTreeMap.put("new_phone", mPhone);
        } else {
            paramsTreeMap.put("phone", mPhone);
        }
    }
}
