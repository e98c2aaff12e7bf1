/*
 * Submits a prepaid-card recharge for a transaction and reports the outcome as the server's
 * message. The API name comes from the caller, not from a constant. So the same class can target
 * more than one endpoint, as long as each reply is keyed by the name that was passed in.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 卡充提交
 */
public class CardRecharge extends ApiRequest {
    private String transactionNo;
    private String issuerCode;
    private String cardMoney;
    private String cardSn;
    private String cardPwd;

    /**
     * apiName is required: parseResponse uses it as the key of the reply block, so a wrong or null
     * name sends every reply to errorResult.
     */
    public CardRecharge(Context context, String transactionNo, String issuerCode, String cardMoney,
                        String cardSn, String cardPwd, String apiName,
                        ResponseCallback callback) {
        super(context, callback);
        this.transactionNo = transactionNo;
        this.issuerCode = issuerCode;
        this.cardMoney = cardMoney;
        this.cardSn = cardSn;
        this.cardPwd = cardPwd;
        this.apiName = apiName;
    }

    @Override
    public void putParams(TreeMap params) {
        // All five card values are sent as the Strings given, with no format check on the client.
        params.put("transaction_no", transactionNo);
        params.put("issuer_code", issuerCode);
        params.put("card_money", cardMoney);
        params.put("card_sn", cardSn);
        params.put("card_pwd", cardPwd);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);
            // msg is read before isSuccess and must exist on both paths; without it the call ends
            // in errorResult.
            String msg = response.getString("msg");
            boolean isSuccess = response.getBoolean("isSuccess");

            if (isSuccess) {
                // Both branches return msg; only the code, 200 or -1, tells success from failure.
                result = new ApiResult(200, msg);
            } else {
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
