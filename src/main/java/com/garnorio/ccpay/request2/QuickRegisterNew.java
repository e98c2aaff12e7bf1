/*
 * Requests a server-generated quick registration with no parameters. On success it builds an
 * SdkUser from results and saves it through LoginInfoManager, both as a stored login and as a
 * pending login with flag 1. It then remembers the account password in ZhuanfuPreferences and
 * returns the user with code 200. A failure returns msg with code -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.ccpay.request.ApiResult;

import java.util.TreeMap;

import org.json.JSONObject;

// 快速注册
public class QuickRegisterNew extends ApiRequest {


    public QuickRegisterNew(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdk.quickRegisterNew";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (!isSuccess) {
                // msg is read only when isSuccess is false. If it is missing there, the result is
                // errorResult.
                String message = resp.getString("msg");
                apiResult = new ApiResult(-1, message);
            } else {
                JSONObject results = resp.getJSONObject("results");
                if (results != null) {
                    // Both the stored account and the password come from the reply's user, because
                    // this request carries no credentials of its own.
                    SdkUser sdkUser = new SdkUser(results);
                    LoginInfoManager.getInstance().saveLoginInfo(mContext, sdkUser.uid, sdkUser.account, sdkUser.getUserName(), sdkUser.getToken(), 1);
                    LoginInfoManager.getInstance().setPendingLogin(mContext, sdkUser.uid, sdkUser.account, sdkUser.getUserName(), sdkUser.getToken(), 1);
                    ZhuanfuPreferences.getInstance().setAccountPassword(sdkUser.account,sdkUser.pwd);
                    apiResult = new ApiResult(200, sdkUser);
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

    }
}
