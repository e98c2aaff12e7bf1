/*
 * Changes the bound phone number using validation codes. putParams sends the old phone pair only
 * when an old phone is given, and always sends the new pair. parseResponse returns msg with 200 on
 * success. On failure it keeps the server's numeric code, and for code 1009 it puts the reply's
 * results object, serialized to JSON text, in place of the message.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class UpdatePhone extends ApiRequest {

    private String oldPhone;
    private String oldValidateCode;
    private String newPhone;
    private String newValidateCode;

    public UpdatePhone(Context context, String oldPhone,
                       String oldValidateCode, String newPhone, String newValidateCode, ResponseCallback callback) {
        super(context, callback);
        this.oldPhone = oldPhone;
        this.oldValidateCode = oldValidateCode;
        this.newPhone = newPhone;
        this.newValidateCode = newValidateCode;
        this.apiName = "v3.user.updatePhone";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            String message = resp.getString("msg");
            // code is read as text for every reply, so a missing code gives errorResult even on
            // success. A non-numeric code is parsed only on failure, where it throws and also ends
            // in errorResult.
            String codeStr = resp.getString("code");
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                apiResult = new ApiResult(200, message);
            } else {
                int code = Integer.valueOf(codeStr);
                // For 1009 the message slot carries JSON text rather than msg. A 1009 reply
                // without results ends in errorResult.
                if (code == 1009) {
                    JSONObject results = resp.getJSONObject("results");
                    apiResult = new ApiResult(code, results.toString());
                } else {
                    apiResult = new ApiResult(code, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {
        // A null oldPhone drops both old_phone and old_validate_code. An old phone with a null
        // code still puts the code key, with a null value.
        if (oldPhone != null) {
            paramsTreeMap.put("old_phone", oldPhone);
            paramsTreeMap.put("old_validate_code", oldValidateCode);
        }
        paramsTreeMap.put("new_phone", newPhone);
        paramsTreeMap.put("new_validate_code", newValidateCode);
    }
}
