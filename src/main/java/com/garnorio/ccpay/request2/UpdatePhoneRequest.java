/*
 * Sends the current user id and a verification code, both as integers, to change the bound phone.
 * Both success and failure carry the server's msg, under code 200 or -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 修改绑定手机号操作
 */
public class UpdatePhoneRequest extends ApiRequest {
    private int oldUserId;
    private int validateCode;

    public UpdatePhoneRequest(Context context, int currId, int code, ResponseCallback callback) {
        super(context, callback);
        this.oldUserId = currId;
        this.validateCode = code;
        this.apiName = "v4.sdkUser.updatePhone";
    }

    @Override
    public void putParams(TreeMap params) {
        // Both values are put as Integer objects, not strings.
        params.put("oldUserId", oldUserId);
        params.put("validateCode", validateCode);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            // msg is read before isSuccess, so a reply without msg ends in errorResult even when
            // it succeeded.
            String msg = dataObject.getString("msg");
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                apiResult = new ApiResult(200, msg);
            } else {
                apiResult = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
