/*
 * Asks the server, with no parameters, for quick-registration details and packs them into a
 * LoginAccount: loop time, send number, status, SMS suffix text, random user name and password,
 * and registration way. Success returns that account with code 200. Failure returns the server
 * message with code -1, and a malformed reply gives errorResult.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

//获取账号
public class QuickRegisterInfoRequest extends ApiRequest {


    public QuickRegisterInfoRequest(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdk.quickRegisterInfo";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject results = resp.getJSONObject("results");
                //构建账号
                LoginAccount loginAccount = new LoginAccount();
                // These opt getters never throw. An absent loop_time becomes 0 and an absent
                // string field becomes "", so the account is always fully populated.
                loginAccount.loopTime = results.optInt("loop_time");
                loginAccount.sendNum = results.optString("send_num");
                loginAccount.status = results.optString("status");
                loginAccount.smsSuffixText = results.optString("smsSuffixText");
                loginAccount.randomUserName = results.optString("randomUserName");
                loginAccount.randomPassword = results.optString("randomPassword");
                loginAccount.registWay = results.optString("registWay");
                apiResult = new ApiResult(200, loginAccount);
            } else {
                // msg is required only on the failure path. If it is missing there, the exception
                // turns the result into errorResult.
                String message = resp.getString("msg");
                apiResult = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            apiResult = errorResult;
            e.printStackTrace();

        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {

    }
}
