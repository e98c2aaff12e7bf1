/*
 * Looks up details for one IP address through v4.report.ccIp.loadInfo, sending ip. On success it
 * wraps results in the bean class of the same name and returns it with 200; otherwise it returns
 * -1 with msg.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** ip信息 */
public class IpInfo extends ApiRequest{

    /** IP */
    private String ip;

    public IpInfo(Context context, String ip, ResponseCallback callback) {
        super(context, callback);
        this.ip = ip;
        apiName = "v4.report.ccIp.loadInfo";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            // optBoolean treats a missing isSuccess as false and so takes the failure path,
            // whereas the other requests here use getBoolean, which throws.
            boolean isSuccess = respData.optBoolean("isSuccess");
            if (isSuccess) {
                // optJSONObject can yield null for a missing or non-object results, and that null
                // is passed straight to the bean constructor.
                JSONObject results = respData.optJSONObject("results");
                // The fully qualified name is required because this request class has the same
                // simple name as the bean.
                com.garnorio.ccpay.bean.IpInfo mInfo = new com.garnorio.ccpay.bean.IpInfo(results);
                result = new ApiResult(200, mInfo);
            } else {
                String msg = respData.getString("msg");
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

    @Override
    public void putParams(TreeMap params) {
        params.put("ip", ip);
    }

}
