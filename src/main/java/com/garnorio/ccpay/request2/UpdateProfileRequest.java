/*
 * Updates one profile field by sending the given key and value as a single parameter, and returns
 * the server message on both success and failure.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class UpdateProfileRequest extends ApiRequest {

    private String mKey;
    private String mValue;

    public UpdateProfileRequest(Context cxt, String key, String value, ResponseCallback callback) {
        super(cxt, callback);

        mKey = key;
        mValue = value;
        apiName = "v3.user.updateProfile";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        ApiResult ar;
        try {
            JSONObject aPi = jo.getJSONObject(apiName);
            String msg = aPi.getString("msg");
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                // Success and failure both carry msg as the payload and differ only in code, 200
                // or -1.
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
        // The caller's key becomes the parameter name as is, so it must match a field name the
        // server accepts.
        params.put(mKey, mValue);
    }
}
