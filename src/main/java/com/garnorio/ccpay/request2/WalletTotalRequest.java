/*
 * Fetches the user's wallet total and returns the ccplay_money value as a string; it adds no
 * request parameters of its own.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class WalletTotalRequest extends ApiRequest {

    public WalletTotalRequest(Context cxt, ResponseCallback callback) {
        super(cxt, callback);

        apiName = "v3.userWallet.total";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        ApiResult ar;

        try {
            JSONObject aPi = jo.getJSONObject(apiName);
            // msg is required and is read before isSuccess is checked.
            String msg = aPi.getString("msg");
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                aPi = aPi.getJSONObject("results");
                // Read with getString, so a numeric value comes back as its text form, and a
                // missing field gives errorResult.
                String ccpayMoney = aPi.getString("ccplay_money");
                ar = new ApiResult(200, ccpayMoney);
            } else {
                ar = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ar = errorResult;
        }

        return ar;
    }

    @Override
    public void putParams(TreeMap params) {
    }
}
