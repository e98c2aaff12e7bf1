/*
 * Fetches message counts through v4.sdkUser.getMsgCount with no extra request fields. The activity
 * and feedback counts are stored in static fields that every instance shares.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import java.util.TreeMap;

import org.json.JSONObject;

public class MessageCountRequest extends ApiRequest {

    public static int activityMsgCount;
    public static int feedbackCount;

    public MessageCountRequest(Context context, ResponseCallback callback) {
        super(context, callback);
        this.apiName = "v4.sdkUser.getMsgCount";
    }

    @Override
    public void putParams(TreeMap params) {

    }

    @Override
    public Object parseResponse(JSONObject response) {
        try {
            ApiResult Re;
            JSONObject messageCount = response.getJSONObject(apiName);
            // A missing msg or isSuccess field throws, and the catch block turns that into
            // errorResult.
            String msg = messageCount.getString("msg");

            // When isSuccess is false, both counts are reset to 0 and the server message is
            // returned with code -1.
            if (!messageCount.getBoolean("isSuccess")) {
                activityMsgCount = 0;
                feedbackCount = 0;
                Re = new ApiResult(Integer.valueOf(-1), msg);
                return Re;
            }

            JSONObject jsonObject = messageCount.getJSONObject("results");
            if (jsonObject != null) {
                // optInt gives 0 for a count the reply leaves out.
                activityMsgCount = jsonObject.optInt("activityMsgCount");
                feedbackCount = jsonObject.optInt("feedbackCount");
                Re = new ApiResult(Integer.valueOf(200), msg);
                return Re;
            } else {
                return errorResult;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return errorResult;
        }


    }
}
