/*
 * Changes the password, given the old and new ones, sent as old_password and new_password. The
 * reply's msg comes back in both cases, with code 200 on success and -1 on failure. A reply
 * missing msg or isSuccess gives errorResult.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class UpdatePassword extends ApiRequest {

    // 旧密码
    private String oldPassword;
    // 新密码
    private String newPassword;

    public UpdatePassword(Context context, String oldPassword,
                          String newPassword, ResponseCallback callback) {
        super(context, callback);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.apiName = "v3.user.updatePassword";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            // msg is fetched before isSuccess is checked, so it must be present even when the
            // change succeeded.
            String message = resp.getString("msg");
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                apiResult = new ApiResult(200, message);
            } else {
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {
        paramsTreeMap.put("old_password", oldPassword);
        paramsTreeMap.put("new_password", newPassword);
    }
}
