/*
 * Logs in through the local flash path without parameters. When the server returns a user, it is
 * stored as a pending login with type 4, and the SdkUser is returned under code 200. Failures
 * return -1 with the server's msg, or errorResult when parsing throws.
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

public class LoginByLocalFlashRequest extends ApiRequest {

    public LoginByLocalFlashRequest(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.user.sdk.loginByLocalFlash";
    }

    /**
     * This call puts no parameters.
     */
    @Override
    public void putParams(TreeMap params) {

    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject resultObject = dataObject.getJSONObject("results");
                if (resultObject != null) {
                    SdkUser user = new SdkUser(resultObject);
                    // The pending login is set before the result is built. If this call throws,
                    // the caller gets errorResult and no user.
                    LoginInfoManager.getInstance().setPendingLogin(mContext, user.uid, user.account, user.getUserName(), user.getToken(), 4);

                    apiResult = new ApiResult(200, user);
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
