/*
 * Fetches the user's real-name verification profile and copies it into the EntityAuthBean held by
 * the SDK singleton, so the data lands in shared state rather than in the result payload. The
 * request sends no parameters. The ApiResult only signals the outcome: 200 with an empty message,
 * or the server code and message on failure.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.sdk.SDK;

import java.util.TreeMap;

import org.json.JSONObject;

/*
 * 获取实名认证信息
 * v3.sdk.getUserAuthProfile
 */
public class GetUserAuthProfile extends ApiRequest {

    public GetUserAuthProfile(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v3.sdk.getUserAuthProfile";
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult apiResult;
        try {
            JSONObject resp = response.getJSONObject(apiName);
            int code = resp.getInt("code");
            boolean isSuccess = resp.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject results = resp.getJSONObject("results");
                // Every field is overwritten in place on the shared bean. optString gives "" and
                // optBoolean false for absent keys, so a sparse reply clears earlier values
                // instead of keeping them.
                EntityAuthBean entityAuthBean = SDK.getInstance().getEntityAuthBean();
                entityAuthBean.userName = results.optString("realName");
                entityAuthBean.userCard = results.optString("idCardNumber");
                // Only an exact 1 counts as uploaded; 0, 2 or an absent flag all give false.
                entityAuthBean.uploadIcon = results.optInt("uploadPhotoFlag") == 1;
                entityAuthBean.overseas = results.optBoolean("overseas");
                entityAuthBean.photoUrl = results.optString("idPhotoUrl");
                entityAuthBean.withSelfPhotoUrl = results.optString("idWithSelfPhotoUrl");
                entityAuthBean.userAuthStatus = results.optString("status");
                apiResult = new ApiResult(200, "");
            } else {
                // optString keeps a missing msg from throwing, so it becomes "" and the server
                // code is still returned.
                String message = resp.optString("msg");
                apiResult = new ApiResult(code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResult = errorResult;
        }
        return apiResult;
    }

    @Override
    public void putParams(TreeMap paramsTreeMap) {

    }
}
