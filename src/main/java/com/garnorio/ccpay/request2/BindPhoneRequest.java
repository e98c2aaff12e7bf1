/*
 * Sends an old user id and a numeric validate code to the phone-update endpoint, and reports the
 * server message with code 200 or -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class BindPhoneRequest extends ApiRequest {

    private int mOldUserId;
    private int mValidateCode;

    public BindPhoneRequest(Context cxt, int oldUserId, int validateCode, ResponseCallback callback) {
        super(cxt, callback);

        mOldUserId = oldUserId;
        mValidateCode = validateCode;
        apiName = "v4.sdkUser.updatePhone";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        ApiResult ar;
        try {
            JSONObject aPi = jo.getJSONObject(apiName);
            String msg = aPi.getString("msg");
            // msg is read first, so a reply without it gives errorResult whatever isSuccess says.
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                ar = new ApiResult(200, msg);
            } else {
                ar = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ar = errorResult;
        }

        return ar;
    }

    @Override
    public void putParams(TreeMap params) {
        // Both values are sent as ints, under the keys oldUserId and validateCode.
        params.put("oldUserId", mOldUserId);
        params.put("validateCode", mValidateCode);
    }
}
