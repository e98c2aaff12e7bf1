/*
 * Loads the recharge page's settings and returns them as a RechargeInfo. No parameters are sent.
 * parseResponse unwraps the reply under the API name and builds the bean from its results object.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.RechargeInfo;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取充值信息
 */
public class RechargeForm extends ApiRequest {
    public RechargeForm(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdk.rechargeForm";
    }

    /**
     * Intentionally empty: only what the base request adds is sent.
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
                // results must be an object; if it is missing or of another type, the success path
                // throws and errorResult is returned.
                JSONObject resultsObj = response.getJSONObject("results");
                RechargeInfo rechargeInfo = new RechargeInfo(resultsObj);
                result = new ApiResult(200, rechargeInfo);
            } else {
                // On failure the server's msg is returned with code -1; a missing msg throws and
                // yields errorResult.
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
