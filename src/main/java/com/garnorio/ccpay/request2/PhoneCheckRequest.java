/*
 * Asks the server for user-check data tied to a phone number, which is sent as the phone
 * parameter.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.UserCheckBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class PhoneCheckRequest extends ApiRequest {

    private String mPhone;

    public PhoneCheckRequest(Context cxt, String phone, ResponseCallback callback) {
        super(cxt, callback);

        mPhone = phone;
        apiName = "v3.user.getUserCheckByPhone";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        ApiResult ar;
        try {
            JSONObject aPi = jo.getJSONObject(apiName);
            // msg is read with getString before isSuccess is checked, so a reply that lacks msg
            // falls to errorResult even when it succeeded.
            String msg = aPi.getString("msg");
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject results = aPi.optJSONObject("results");
                // A success with no results object still gives code 200 but with a null payload,
                // so callers must handle that case.
                if (results == null) {
                    ar = new ApiResult(200, null);
                } else {
                    UserCheckBean bean = new UserCheckBean(results);
                    ar = new ApiResult(200, bean);
                }

            } else {
                ar = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing apiName block or a missing isSuccess also ends here.
            ar = errorResult;
        }

        return ar;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("phone", mPhone);
    }

}
