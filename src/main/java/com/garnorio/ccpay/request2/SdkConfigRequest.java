/*
 * Fetches the SDK configuration for a package id and wraps the results object in an SdkConfigBean.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.SdkConfigBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * sdk 配置信息
 */
public class SdkConfigRequest extends ApiRequest {

    private int mPackageId;

    public SdkConfigRequest(Context cxt, int packageId, ResponseCallback callback) {
        super(cxt, callback);
        apiName = "v4.sdkUser.getConfig";
        mPackageId = packageId;
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        try {
            jo = jo.getJSONObject(apiName);
            boolean isSuccess = jo.getBoolean("isSuccess");
            if (isSuccess) {
                // A missing results object throws here, and the method then returns errorResult.
                jo = jo.getJSONObject("results");
                if (jo != null) {
                    SdkConfigBean bean = new SdkConfigBean(jo);
                    return new ApiResult(200, bean);
                }
            } else {
                // A failure gives code -1 with the server message, and msg is required only on
                // this branch.
                String msg = jo.getString("msg");
                return new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any exception, so every path other than the two explicit returns gives
        // errorResult.
        return errorResult;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("packageId", mPackageId);
    }

}
