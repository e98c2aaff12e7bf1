/*
 * Resets a password using a phone number and an SMS validation code, sending phone, validate_code
 * and new_password. The reply's msg comes back either way: with code 200 on success and -1 on
 * failure. A reply missing msg or isSuccess gives errorResult.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/*
 * 修改密码
 * v3.user.resetPasswordByPhone
 */
public class ResetPasswordByPhone extends ApiRequest {

    private String mPhone;
    private String validateCode;
    private String newPassword;

    public ResetPasswordByPhone(Context context, String phone, String validateCode, String newPassword, ResponseCallback callback) {
        super(context, callback);
        this.mPhone = phone;
        this.validateCode = validateCode;
        this.newPassword = newPassword;
        this.apiName = "v3.user.resetPasswordByPhone";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            // msg is read with a throwing getter before isSuccess, so it is required even for a
            // successful reply.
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
        // Values are put as given. TreeMap accepts null values, so a null field is still added
        // under its key.
        paramsTreeMap.put("phone", mPhone);
        paramsTreeMap.put("validate_code", validateCode);
        paramsTreeMap.put("new_password", newPassword);
    }
}
