/*
 * Registers an account with a user name and a password. On success it builds an SdkUser from
 * results and saves both a login and a pending login with flag 1 through LoginInfoManager. It then
 * stores the typed password under the typed user name in ZhuanfuPreferences and returns the user
 * with code 200. A failure returns msg with code -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

public class RegisterByUsername extends ApiRequest {

    private String mUserName;
    private String password;
    /**
     * Holds the server's code from the last failed parse, because the failure ApiResult itself
     * carries -1.
     */
    private int code;

    public RegisterByUsername(Context context, String userName, String password, ResponseCallback callback) {
        super(context, callback);
        this.mUserName = userName;
        this.password = password;
        this.apiName = "v3.user.registerByUsername";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (!isSuccess) {
                String message = resp.getString("msg");
                // optInt leaves 0 here when the reply has no code.
                code = resp.optInt("code");
                apiResult = new ApiResult(-1, message);
            } else {
                JSONObject results = resp.getJSONObject("results");
                if (results != null) {
                    SdkUser userInfo = new SdkUser(results);
                    // saveLoginInfo gets the user name as typed, while setPendingLogin gets the
                    // account from the reply, so the two records take the account from different
                    // sources.
                    LoginInfoManager.getInstance().saveLoginInfo(mContext, userInfo.uid, mUserName, userInfo.getUserName(), userInfo.getToken(), 1);
                    LoginInfoManager.getInstance().setPendingLogin(mContext, userInfo.uid, userInfo.account, userInfo.getUserName(), userInfo.getToken(), 1);
                    // The password stored is the one this request sent, not a value read from the
                    // reply.
                    ZhuanfuPreferences.getInstance().setAccountPassword(mUserName,password);
                    apiResult = new ApiResult(200, userInfo);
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
        paramsTreeMap.put("username", mUserName);
        paramsTreeMap.put("password", password);
    }
}
