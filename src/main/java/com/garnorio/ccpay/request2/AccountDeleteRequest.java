/*
 * Sends an account deletion application to "v3.account.applyDelete" with six user-supplied fields
 * and ends the local session when the server accepts it. The constructor stores the fields and the
 * API name. putParams copies them into the request map. parseResponse reads the reply object
 * stored under that same API name.
 */
package com.garnorio.ccpay.request2;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.manager.AccountManager;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.sdk.SDK;

import java.util.TreeMap;

import org.json.JSONObject;

public class AccountDeleteRequest extends ApiRequest {
    private String deleteReason;
    private String registerWay;
    private String lastThreeOrder;
    private String bindPhone;
    private String contactPhone;
    private String accountImage;

    public AccountDeleteRequest(Context context, String deleteReason, String registerWay, String lastThreeOrder, String bindPhone,
                                String contactPhone, String accountImage, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.deleteReason = deleteReason;
        this.registerWay = registerWay;
        this.lastThreeOrder = lastThreeOrder;
        this.bindPhone = bindPhone;
        this.contactPhone = contactPhone;
        this.accountImage = accountImage;
        this.apiName = "v3.account.applyDelete";
    }

    @Override
    public void putParams(TreeMap params) {
        // Each value goes in as given, including null; "upload_flag" is the only constant entry.
        params.put("deleteReason", deleteReason);
        params.put("registerWay", registerWay);
        params.put("lastThreeOrder", lastThreeOrder);
        params.put("bindPhone", bindPhone);
        params.put("contactPhone", contactPhone);
        params.put("accountImage", accountImage);
        params.put("upload_flag", "ccplay");
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;

        try {
            JSONObject data = response.getJSONObject(apiName);
            // optInt yields 0 when "code" is missing, but the getString and getBoolean calls below
            // throw on a missing key, which sends the parse to errorResult.
            int code = data.optInt("code");
            String msg = data.getString("msg");
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                if(mContext instanceof Activity){
                    // 账号注销成功 直接退出登录
                    SDK.getInstance().logout((Activity)mContext);
                }
                // Clearing the stored account runs for every context, even when no logout happened
                // because the context was not an Activity.
                AccountManager.getInstance().clearAccount();
                // A success reply becomes 200 regardless of the server's "code" value.
                result = new ApiResult(200, msg);
            } else {
                result = new ApiResult(code,msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }

        return result;
    }
}
