/*
 * Fetches the activity message for this app, sending AppHelper.getAppId as package_id, and wraps
 * the results in an ActivityInfo.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.AppHelper;

import java.util.TreeMap;

import org.json.JSONObject;

public class ActivityMsgRequest extends ApiRequest {

    public ActivityMsgRequest(Context cxt, ResponseCallback callback) {
        super(cxt, callback);

        apiName = "v3.sdk.activityMsg";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        try {
            jo = jo.getJSONObject(apiName);
            boolean isSuccess = jo.getBoolean("isSuccess");
            // Unlike the other requests here, a failed reply does not become code -1 with its
            // message; both a failed reply and a missing results object return errorResult.
            if (isSuccess) {
                jo = jo.optJSONObject("results");
                if (jo != null) {
                    ActivityInfo bean = new ActivityInfo(jo);
                    return new ApiResult(200, bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorResult;
    }

    @Override
    public void putParams(TreeMap params) {

        params.put("package_id", AppHelper.getAppId(mContext));
    }
}
