/*
 * Sends a user id and an optional validate code to an API whose name the caller supplies, then
 * maps the reply. Two failure codes are turned into successes that carry the code itself. A true
 * success returns a GiftBean, or null when there are no results.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class PhoneVerifyRequest extends ApiRequest {
    private String mPhone;
    private String userId;
    private String validateCode;

    public PhoneVerifyRequest(Context context, String id, String code, String apiName, ResponseCallback callback) {
        super(context, callback);
        this.userId = id;
        this.validateCode = code;
        // apiName comes from the caller, and parseResponse reads the reply from under the same
        // name, so it must match the key the server uses.
        this.apiName = apiName;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("id", userId);
        // A null or empty code is not sent.
        if (!TextUtils.isEmpty(validateCode))
            params.put("validateCode", validateCode);

    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            int code = dataObject.optInt("code");
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (!isSuccess) {
                // msg is read before the code checks, so a failing reply without msg ends in
                // errorResult, even for 1204 or 3506.
                String msg = dataObject.getString("msg");
                if (1204 == code) {
                    return new ApiResult(200, code);
                }
                // 此时 results 中为手机号
                if (3506 == code) {
                    mPhone = dataObject.getString("results");
                    return new ApiResult(200, code);
                }
                return new ApiResult(-1, msg);
            } else {
                // A results value whose text is "null" gives code 200 with a null GiftBean. Any
                // other value must be an object, or getJSONObject throws and errorResult is
                // returned.
                if (dataObject.getString("results") != null && !dataObject.getString("results").equals("null")) {
                    GiftBean result = new GiftBean(dataObject.getJSONObject("results"));
                    return new ApiResult(200, result);
                }
                return new ApiResult(200, (GiftBean) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorResult;
    }
}
