/*
 * Logs in with a flash token and, on success, records the login in two places before returning the
 * user. The results object is read three ways: as an SdkUser for the returned value and the
 * pending login, as a LoginResultBean for the phone and agreement fields, and directly for
 * authorization_token. These values go to the login manager and to the preferences singleton.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 闪验登录
 */
public class LoginByFlashRequest extends ApiRequest {
    private String flashToken;

    public LoginByFlashRequest(Context context, String token, ResponseCallback callback) {
        super(context, callback);
        this.flashToken = token;
        this.apiName = "v3.user.sdk.loginByFlash";
    }

    @Override
    public void putParams(TreeMap params) {
        // The flash token is the only parameter.
        params.put("flashToken", flashToken);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject resultsObject = dataObject.getJSONObject("results");
                if (resultsObject != null) {
                    SdkUser sdkUser = new SdkUser(resultsObject);

                    // optString does not throw when authorization_token is absent, so a missing
                    // token does not fail the login.
                    String authorization_token = resultsObject.optString("authorization_token");

                    LoginResultBean loginResultBean = new LoginResultBean(resultsObject);

                    // The pending login is stored with login type 3 before the preferences save.
                    // If that save throws, the pending login is already set, yet the caller gets
                    // errorResult.
                    LoginInfoManager.getInstance().setPendingLogin(mContext, sdkUser.uid, sdkUser.account, sdkUser.getUserName(), sdkUser.getToken(), 3);

                    ZhuanfuPreferences.getInstance().saveLoginByShanyan(mContext, loginResultBean.phone, authorization_token,
                            loginResultBean.protocolName, loginResultBean.protocolUrl,
                            loginResultBean.protocolNameTwo, loginResultBean.protocolUrlTwo);
                    apiResult = new ApiResult(200, sdkUser);
                } else {
                    String message = dataObject.getString("msg");
                    apiResult = new ApiResult(-1, message);
                }
            } else {
                String message = dataObject.getString("msg");
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }
}
