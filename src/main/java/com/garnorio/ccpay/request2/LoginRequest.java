/*
 * Sends the phone number and validate_code. On success, results becomes an SdkUser, which is
 * stored as a pending login with type 2 and returned under code 200. A false isSuccess returns -1
 * with the server's msg.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 手机号验证码登录
 */
public class LoginRequest extends ApiRequest {
    private String mPhone;
    private String validateCode;

    public LoginRequest(Context context, String phone, String code, ResponseCallback callback) {
        super(context, callback);
        this.mPhone = phone;
        this.validateCode = code;
        this.apiName = "v3.user.loginByPhoneNum";
    }
    @Override
    public void putParams(TreeMap params) {
        // Both values are put as given, with no format check here.
        params.put("phone",mPhone);
        params.put("validate_code",validateCode);
    }

    @Override public Object parseResponse(JSONObject rootObject) {
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (!isSuccess){
                String message = dataObject.getString("msg");
                return new ApiResult(-1,message);
            }
            JSONObject resultsObject = dataObject.getJSONObject("results");
            if (null != resultsObject) {
                SdkUser result =new SdkUser(resultsObject);
                // The pending login stores the server's account, not the phone number that was
                // sent.
                LoginInfoManager.getInstance().setPendingLogin(mContext, result.uid, result.account, result.getUserName(), result.getToken(), 2);

                return new ApiResult(200,result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whenever parsing or storing throws, and gives the inherited errorResult.
        return errorResult;
    }
}
