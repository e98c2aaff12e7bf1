/*
 * Submits a real-name verification: callers set the name, ID card number and ID photo URL through
 * chained setters, putParams copies them into the request map under snake_case keys, and
 * parseResponse reduces the reply to an ApiResult. Success is reported as code 200 with the server
 * message. A failure keeps the server's own code and message.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

//v3.sdkUser.addAuth
// 提交实名认证
public class AddAuth extends ApiRequest {

    String realName;
    String idCardNumber;
    String idPhotoUrl;

    public AddAuth(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdkUser.addAuth";
    }

    /**
     * Each setter returns this so calls can be chained. A field left unset stays null and
     * putParams still puts it into the map.
     */
    public AddAuth setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
        return this;
    }

    public AddAuth setPhotoUrl(String idPhotoUrl) {
        this.idPhotoUrl = idPhotoUrl;
        return this;
    }

    public AddAuth setRealName(String realName) {
        this.realName = realName;
        return this;
    }


    /**
     * Reads the member named after apiName. code, msg and isSuccess all use throwing getters, so a
     * reply that lacks any of them gives the inherited errorResult even when it succeeded. On
     * success the server code is replaced by 200.
     */
    private ApiResult parseRegisterResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            int code = resp.getInt("code");
            String msg = resp.getString("msg");
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                apiResult = new ApiResult(200, msg);
            } else {
                apiResult = new ApiResult(code, msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }

    @Override
    public Object parseResponse(JSONObject response) {
        return parseRegisterResponse(response);
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {
        paramsTreeMap.put("real_name", realName);
        paramsTreeMap.put("id_card_number", idCardNumber);
        paramsTreeMap.put("id_photo_url", idPhotoUrl);
    }
}
