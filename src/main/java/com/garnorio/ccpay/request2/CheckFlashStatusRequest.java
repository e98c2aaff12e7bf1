/*
 * Asks the server for flash-login status and turns the reply into an ApiResult. The reply is read
 * from the object stored under the API name. A false isSuccess gives code -1 with the server's
 * msg; otherwise the results object becomes a LoginResultBean under code 200.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class CheckFlashStatusRequest extends ApiRequest {
    public CheckFlashStatusRequest(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.user.sdk.checkFlashStatus";
    }

    /**
     * This call puts no parameters.
     */
    @Override
    public void putParams(TreeMap params) {

    }

    @Override public Object parseResponse(JSONObject rootObject) {
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (!isSuccess){
                String message = dataObject.getString("msg");
                return new ApiResult(-1,message);
            }
            JSONObject resultObject = dataObject.getJSONObject("results");
            if (resultObject != null) {
                LoginResultBean loginResultBean = new LoginResultBean(resultObject);
                return new ApiResult(200, loginResultBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any parsing step throws, for example when results is absent, so the caller
        // gets the inherited errorResult.
        return errorResult;
    }
}
