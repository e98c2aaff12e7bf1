/*
 * Fetches one page of system messages for this app and returns them as a list of SystemMessage.
 * The package id is taken from the context once, when the request is built, and is sent with page
 * and page_size on every call.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.SystemMessage;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageListRequest extends ApiRequest {
    private int page;
    private int pageSize;

    /**
     * Set at construction, so a request object keeps the app id it was built with.
     */
    private int packageId;

    public MessageListRequest(Context context, int page, int pageSize, ResponseCallback callback) {
        super(context, callback);
        this.page = page;
        this.pageSize = pageSize;
        this.packageId = AppHelper.getAppId(context);
        this.apiName = "v3.sdk.msgList";
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("package_id", packageId);
        params.put("page", page);
        // Unlike the gift page request, this one always sends page_size, even when it is 0.
        params.put("page_size", pageSize);
    }

    @Override
    public Object parseResponse(JSONObject rootObject) {
        ApiResult result;
        try {
            JSONObject dataObject = rootObject.getJSONObject(apiName);
            boolean isSuccess = dataObject.getBoolean("isSuccess");
            if (isSuccess) {
                List<SystemMessage> list = new ArrayList<SystemMessage>();
                // get throws when results is missing, which ends in errorResult. A results value
                // that is present but not an array gives an empty list under 200.
                if (dataObject.get("results") instanceof JSONArray) {
                    JSONArray resultsArray = dataObject.getJSONArray("results");
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject jsonObject = resultsArray.getJSONObject(i);
                        SystemMessage item = new SystemMessage(jsonObject);
                        list.add(item);
                    }
                }
                result = new ApiResult(200, list);
            } else {
                String message = dataObject.getString("msg");
                // Any failure reply returns -1 with the server's msg.
                result = new ApiResult(-1, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }
}
