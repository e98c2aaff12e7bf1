/*
 * Fetches one page of gift bags for a package and returns them as a List of GiftBean, in the
 * reply's order.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftListRequest extends ApiRequest {

    private String mAppId;
    /**
     * When mPageSize is 0, page_size is not sent.
     */
    private int mPage, mPageSize;

    public GiftListRequest(Context cxt, String appID, int page, int pageSize,
                           ResponseCallback callback) {
        super(cxt, callback);

        mAppId = appID;
        mPage = page;
        mPageSize = pageSize;
        apiName = "v3.app.giftbagList";
    }

    @Override
    public Object parseResponse(JSONObject jo) {

        ApiResult ar;
        try {
            JSONObject aPi = jo.getJSONObject(apiName);
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                List<GiftBean> giftBeanList = new ArrayList<>();
                // A missing or non-array results value gives an empty list with code 200, not an
                // error.
                if (aPi.optJSONArray("results") != null) {
                    JSONArray results = aPi.getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        // Any element that is not an object makes the whole parse fall to
                        // errorResult, which drops the items already read.
                        JSONObject result = results.getJSONObject(i);
                        GiftBean giftBean = new GiftBean(result);
                        giftBeanList.add(giftBean);
                    }
                }
                ar = new ApiResult(200, giftBeanList);
            } else {
                // msg is read only on failure, so a successful reply does not need to carry it.
                String msg = aPi.getString("msg");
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

        params.put("for_package", mAppId);
        // exclude_giftbag_id is always sent, as an empty string.
        params.put("exclude_giftbag_id", "");
        params.put("page", mPage);
        if (mPageSize != 0) {
            params.put("page_size", mPageSize);
        }
    }
}
