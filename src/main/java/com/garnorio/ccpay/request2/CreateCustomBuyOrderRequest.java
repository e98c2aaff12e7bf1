/*
 * Creates a custom-amount purchase order at "v3.sdk.createCustomBuyOrder" from an SdkOrderInfo. It
 * chains orders through PayTnStore: the constructor reads the last saved pay number, putParams
 * sends it as "previousTransactionNo", and a successful parseResponse saves the new order's payTn
 * for the next request.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.PayTnStore;
import com.garnorio.ccsdk.SdkOrderInfo;

import java.util.TreeMap;

import org.json.JSONObject;

//下单接口
public class CreateCustomBuyOrderRequest extends ApiRequest {


    private SdkOrderInfo orderInfo;
    private String previousTransactionNo;//前一单

    public CreateCustomBuyOrderRequest(Context context, SdkOrderInfo info, ResponseCallback responseCallback) {
        super(context, responseCallback);
        orderInfo = info;
        apiName = "v3.sdk.createCustomBuyOrder";
        // Read once at construction, so a pay number saved after this object is built is not sent
        // by it.
        previousTransactionNo = PayTnStore.getPayTn(context);
    }


    @Override
    public void putParams(TreeMap params) {
        params.put("partnerTransactionNo", orderInfo.transactionNo);
        // Quantity is fixed at 1; the amount travels separately in "custom_amount".
        params.put("quantity", 1);
        // When nothing is stored yet, the key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(previousTransactionNo)) {
            params.put("previousTransactionNo", previousTransactionNo);
        }
        params.put("productId", orderInfo.productId);
        params.put("partner_ext", orderInfo.ext);
        params.put("productName", orderInfo.productTitle);
        params.put("custom_amount", orderInfo.orderAmount); //金额

    }


    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            String msg;
            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                CustomOrder order = new CustomOrder(data.getJSONObject("results"));
                // Saving happens before the result is returned, so the next
                // CreateCustomBuyOrderRequest constructed afterwards sends this payTn.
                PayTnStore.savePayTn(mContext, order.payTn);
                result = new ApiResult(200, order);
            } else {
                msg = data.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

}
