/*
 * Registers an account from a phone number, a message content and a quick type. On success
 * parseResponse builds a UserInfo2 from results and records it through LoginInfoManager, both as a
 * saved login and as a pending login with flag 1. It then stores the account password in
 * ZhuanfuPreferences and returns the user with code 200. Every failure carries code -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.UserInfo2;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

//手机号快速注册
public class QuickRegister extends ApiRequest {

    //手机号
    private String mPhone;
    //消息内容
    private String sendContent;
    private String quickType;

    //注册
    public QuickRegister(Context context, String phone, String sendContent, String quickType, ResponseCallback callback) {
        super(context, callback);
        this.mPhone = phone;
        this.sendContent = sendContent;
        this.quickType = quickType;
        this.apiName = "v3.sdk.quickRegister";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            // msg is read with a throwing getter before isSuccess, so a reply that lacks msg ends
            // in errorResult even when it succeeded.
            String message = resp.getString("msg");
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (!isSuccess) {
                int code = resp.optInt("code");
                // Only code 10105 reaches the caller, folded into the message: msg "taken" becomes
                // "10105==taken". Every other failure keeps just the message, because the result
                // code is -1 either way.
                if (code == 10105) {
                    message = code + "==" + message;
                }
                apiResult = new ApiResult(-1, message);
            } else {
                JSONObject results = resp.getJSONObject("results");
                if (results != null) {
                    UserInfo2 userInfo2 = new UserInfo2(results);
                    // These three side effects run before the ApiResult is returned, so the saved
                    // login, the pending login and the stored password are in place by the time
                    // code 200 comes back.
                    LoginInfoManager.getInstance().saveLoginInfo(mContext, userInfo2.getUid(), userInfo2.account, userInfo2.getUserName(), userInfo2.getToken(), 1);
                    LoginInfoManager.getInstance().setPendingLogin(mContext, userInfo2.getUid(), userInfo2.account, userInfo2.getUserName(), userInfo2.getToken(), 1);
                    ZhuanfuPreferences.getInstance().setAccountPassword(userInfo2.account,userInfo2.pwd);
                    apiResult = new ApiResult(200, userInfo2);
                } else {
                    apiResult = errorResult;
                }
            }
        } catch (Exception e) {
            apiResult = errorResult;
            e.printStackTrace();

        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {
        paramsTreeMap.put("phone", mPhone);
        paramsTreeMap.put("sendContent", sendContent);
        paramsTreeMap.put("quickType", quickType);
    }
}
