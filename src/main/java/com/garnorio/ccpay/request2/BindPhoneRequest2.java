/*
 * Binds a phone number to the current user through "v3.user.bindPhone", sending a flash token and
 * the phone. On success it copies five fields from "results" into ShanyanPreferences, pushes the
 * phone to SDK and returns the raw results object. On failure it returns the server's own code and
 * message.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.prefs.ShanyanPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

public class BindPhoneRequest2 extends ApiRequest {
    private String flashToken;
    private String mPhone;

    public BindPhoneRequest2(Context context, String flashToken,String phone, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.flashToken = flashToken;
        mPhone = phone;
        this.apiName = "v3.user.bindPhone";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("flashToken", flashToken);
        params.put("phone", mPhone);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            String msg;
            int code;
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // getJSONObject throws when "results" is absent or not an object, so a missing
                // payload lands in the catch and yields errorResult.
                JSONObject results = data.getJSONObject("results");
                if (results != null){
                    // All five keys are required, and every read happens before any preference is
                    // written, so a missing key aborts the parse with nothing stored. The URL key
                    // is spelled "protocolurl" in lowercase.
                    String phone = results.getString("phone");
                    String protocolName = results.getString("protocolName");
                    String phoneOperator = results.getString("phoneOperator");
                    String protocolDesc = results.getString("protocolDesc");
                    String protocolUrl = results.getString("protocolurl");

                    ShanyanPreferences.getInstance().setPhone(phone);
                    ShanyanPreferences.getInstance().setProtocolName(protocolName);
                    ShanyanPreferences.getInstance().setPhoneOperator(phoneOperator);
                    ShanyanPreferences.getInstance().setProtocolDesc(protocolDesc);
                    ShanyanPreferences.getInstance().setProtocolUrl(protocolUrl);

                    SDK.getInstance().updatePhone(phone);

                    result = new ApiResult(200, results);
                }else {
                    result = errorResult;
                }
            } else {
                msg = data.getString("msg");
                // The code arrives as a string and is parsed, so "1002" becomes 1002; a
                // non-numeric value throws NumberFormatException and yields errorResult.
                code = Integer.parseInt(data.getString("code"));
                result = new ApiResult(code, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
