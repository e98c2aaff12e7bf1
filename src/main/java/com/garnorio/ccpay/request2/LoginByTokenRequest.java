/*
 * Exchanges a new authorization token for a logged-in user. On success the user is recorded as a
 * pending login under the login type the caller chose, and the SdkUser is returned under code 200.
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

public class LoginByTokenRequest extends ApiRequest {
    private String mToken;
    private int loginType;

    /**
     * loginType is only stored and then passed to the login manager; this class gives it no
     * meaning of its own.
     */
    public LoginByTokenRequest(Context context, String newToken, int loginType, ResponseCallback callback) {
        super(context, callback);
        this.mToken = newToken;
        this.loginType = loginType;
        this.apiName = "v3.user.loginByToken";
    }
    @Override
    public void putParams(TreeMap params) {
        // The token goes out under the key new_authorization_token.
        params.put("new_authorization_token",mToken);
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
                LoginInfoManager.getInstance().setPendingLogin(mContext, result.uid, result.account, result.getUserName(), result.getToken(), loginType);

                return new ApiResult(200,result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any step throws, including when the results object is missing, so those
        // cases return the inherited errorResult.
        return errorResult;
    }
}
