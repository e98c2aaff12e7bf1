/*
 * Loads the signed-in user's personal-center data and returns it as a UserCenter. No parameters
 * are sent, so the request depends only on the API name and whatever the base request adds.
 * parseResponse unwraps the reply under the API name.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.UserCenter;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取个人中心信息
 */
public class PersonalCenter extends ApiRequest {
    public PersonalCenter(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdk.personal.center";
    }

    /**
     * Nothing is added here; the map is left as the base request filled it.
     */
    @Override
    public void putParams(TreeMap params) {

    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                // 获取个人中心信息
                JSONObject resultsObj = response.getJSONObject("results");
                UserCenter userCenter = new UserCenter(resultsObj);
                result = new ApiResult(200, userCenter);
            } else {
                // Failures give code -1 with the server's msg.
                String msg = response.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
