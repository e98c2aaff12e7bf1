/*
 * Logs in with a username and password. On success it stores the login three ways: as saved login
 * info, as a pending login, and as remembered passwords in the preferences singleton. Both
 * login-manager calls use login type 1, and the SdkUser is returned under code 200.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

public class LoginRequest2 extends ApiRequest {
    private String username;
    private String password;

    public LoginRequest2(Context context, String username, String password, ResponseCallback callback) {
        super(context, callback);
        this.username = username;
        this.password = password;
        this.apiName = "v3.user.login";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("username", username);
        params.put("password", password);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (!isSuccess) {
                String message = dataObject.getString("msg");
                return new ApiResult(-1, message);
            }
            JSONObject resultsObject = dataObject.getJSONObject("results");
            if (null != resultsObject) {
                SdkUser result = new SdkUser(resultsObject);
                // Saved login info keeps the name the user typed, while the pending login on the
                // next line uses the server's account, so the two can differ.
                LoginInfoManager.getInstance().saveLoginInfo(mContext, result.uid, username, result.getUserName(), result.getToken(), 1);
                LoginInfoManager.getInstance().setPendingLogin(mContext, result.uid, result.account, result.getUserName(), result.getToken(), 1);
                // The password is remembered under the typed name only when that name is a phone
                // number, and always under the account. A phone-number login therefore stores the
                // same password twice: under the phone and under the account.
                if (InputHelper.isPhoneNumber(username)) {
                    ZhuanfuPreferences.getInstance().setAccountPassword(username, password);
                }
                ZhuanfuPreferences.getInstance().setAccountPassword(result.account, password);
                return new ApiResult(200, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any step throws, including a missing results object or a failing store, so
        // the caller gets errorResult.
        return errorResult;
    }
}
