/*
 * Posts user feedback with an optional contact type and contact way, plus the SDK's version
 * details, and returns the server message with code 200 or -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.sdk.SDK;

import java.util.TreeMap;

import org.json.JSONObject;

public class FeedbackRequest extends ApiRequest {

    private String mFeedbackContent;
    private String mContactType;
    private String mContactWay;

    /**
     * Set from the reply during parsing, so it stays null until a response with msg has been
     * parsed.
     */
    public String msg ;

    public FeedbackRequest(Context cxt, String content, String type,
                           String contactWay, ResponseCallback callback) {
        super(cxt, callback);
        mFeedbackContent = content;
        mContactType = type;
        mContactWay = contactWay;
        apiName = "v3.sdk.postFeedback";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        ApiResult ar;
        try {
            JSONObject aPi = jo.getJSONObject(apiName);
            // msg is required; a reply without it, or without isSuccess, gives errorResult.
            msg = aPi.getString("msg");
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                ar = new ApiResult(200, msg);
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
        params.put("feedback_content", mFeedbackContent);
        // The contact way is sent only when a contact type is given, and then it is sent even if
        // the way itself is empty.
        if (!TextUtils.isEmpty(mContactType)) {
            params.put("contact_type", mContactType);
            params.put("contact_way", mContactWay);
        }
        params.put("sdk_package_name", SDK.getInstance().getSdkVersionPkg());
        params.put("sdk_version_name", SDK.getInstance().getSdkVersionName());
        params.put("sdk_version_code", SDK.getInstance().getSdkVersionCode());
    }

}
