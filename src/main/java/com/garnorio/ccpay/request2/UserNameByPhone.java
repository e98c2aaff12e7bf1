/*
 * Asks v4.sdkUser.getUserNameByPhone for the user name linked to a phone number, sending the phone
 * number together with a validation code. On success it returns results as a String with 200;
 * otherwise it returns -1 with msg.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 根据手机号查用户名
 */
public class UserNameByPhone extends ApiRequest {

    /** 手机号 */
    private String mPhone;
    /** 验证码 */
    private String validateCode;

    public UserNameByPhone(Context context, String mPhone, String validateCode, ResponseCallback callback) {
        super(context, callback);
        this.mPhone = mPhone;
        this.validateCode = validateCode;
        apiName = "v4.sdkUser.getUserNameByPhone";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            // msg is required even on success, because a missing msg throws before isSuccess is
            // checked.
            String msg = respData.getString("msg");
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // optString means a missing results does not fail; the payload is then the
                // optString default.
                String results = respData.optString("results");
                result = new ApiResult(200, results);
            } else {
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
        // Both values are sent unchecked under phone and validateCode.
        params.put("phone", mPhone);
        params.put("validateCode", validateCode);
    }
}
