/*
 * Sends an online heartbeat for a user, package and device, with an optional action. Success
 * carries only an empty message under code 200. A failure gives -1 with the server's msg, or the
 * inherited errorResult if parsing throws.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class HeartbeatRequest extends ApiRequest {
    private String mUserId;
    private String packageId;
    private String device;
    private String action;

    public HeartbeatRequest(Context context, String userId, String packageId, String device, String action, ResponseCallback callback) {
        super(context, callback);
        this.mUserId = userId;
        this.packageId = packageId;
        this.device = device;
        this.action = action;
        this.apiName = "client.online.heartbeat";
    }

    @Override
    public void putParams(TreeMap params){
        // userId, packageId and device are put on every call, whatever their values.
        params.put("userId",mUserId);
        params.put("packageId",packageId);
        params.put("device",device);
        // A null or empty action is left out, so only non-empty actions reach the server.
        if (!TextUtils.isEmpty(action)) {
            params.put("action",action);
        }
    }

    @Override public Object parseResponse(JSONObject rootObject) {
        ApiResult apiResult;
        try{
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            // optBoolean gives false when isSuccess is missing. Such a reply takes the failure
            // branch, which then needs msg, or the call ends in errorResult.
            boolean isSuccess = dataObject.optBoolean("isSuccess");
            if (isSuccess){
                apiResult = new ApiResult(200,"");
            }
            else {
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
