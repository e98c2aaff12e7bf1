/*
 * Verifies a validation code for the current phone through
 * "v3.user.checkCurrentPhoneForUpdatePhone", sending it as "validate_code". Both outcomes carry
 * the server message, so callers tell success from failure only by the 200 or -1 code.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class CheckCurrentPhoneRequest extends ApiRequest {
    private String validateCode;

    public CheckCurrentPhoneRequest(Context context, String validateCode, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.validateCode = validateCode;
        this.apiName = "v3.user.checkCurrentPhoneForUpdatePhone";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("validate_code", validateCode);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            // "msg" is required even on success; a reply without it goes to errorResult before
            // isSuccess is read.
            String msg = data.getString("msg");

            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                result = new ApiResult(200, msg);
            } else {
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
