/*
 * Fetches one page of records as a list of ChangeLogItem from an endpoint chosen by the caller,
 * filtered by order type and time type. The constructor takes the API name along with the filters.
 * putParams sends the filters and paging values. parseResponse reads the reply under that same
 * name, so it works for any endpoint whose reply has this shape.
 */
package com.garnorio.ccpay.request.api.user.pay;

import android.content.Context;

import com.garnorio.ccpay.bean.ChangeLogItem;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页获取记录列表，接口名由调用方指定
 */
public class UserCouponList extends ApiRequest {
    private int page;
    private int pageSize;
    private String orderType;
    private String timeType;

    /**
     * apiName is taken from the caller and doubles as the key of the reply block; a mismatch sends
     * every reply to errorResult.
     */
    public UserCouponList(Context context, String apiName, String orderType, String timeType, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.page = page;
        this.pageSize = pageSize;
        this.apiName = apiName;
        this.orderType = orderType;
        this.timeType = timeType;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("page", page);
        params.put("page_size", pageSize);
        // The two filters are sent as the Strings given; nothing checks them against a fixed set
        // of values.
        params.put("order_type", orderType);
        params.put("time_type", timeType);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result;
        try {
            response = response.getJSONObject(apiName);

            boolean isSuccess = response.getBoolean("isSuccess");
            if (isSuccess) {
                List<ChangeLogItem> changeLogItemList = new ArrayList<>();
                Object data = response.get("results");
                // A results value that is not an array, or an empty array, gives an empty list
                // with code 200.
                if (data instanceof JSONArray) {
                    data = response.getJSONArray("results");
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        JSONObject changeLogItemObj = ((JSONArray) data).getJSONObject(i);
                        // Each array element becomes one ChangeLogItem, in server order; the first
                        // element that is not an object aborts the page.
                        ChangeLogItem changeLogItem = new ChangeLogItem(changeLogItemObj);
                        changeLogItemList.add(changeLogItem);
                    }
                }
                result = new ApiResult(200, changeLogItemList);
            } else {
                // Failure returns code -1 with the server's msg; a reply without msg falls through
                // to errorResult.
                String msg = response.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
