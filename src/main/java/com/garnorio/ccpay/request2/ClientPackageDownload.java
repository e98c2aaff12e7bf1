/*
 * Requests download details for the client package named in putParams through
 * v3.sdk.clientPackageDownload. On success it wraps results in a ClientPackageBean with 200;
 * otherwise it returns -1 with msg.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.bean.ClientPackageBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** 获取客户端安装包的下载信息 */
public class ClientPackageDownload extends ApiRequest{

    public ClientPackageDownload(Context context, ResponseCallback callback) {
        super(context, callback);
        apiName = "v3.sdk.clientPackageDownload";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            // msg is read before isSuccess, so a reply without msg fails into errorResult even
            // when the call succeeded.
            String msg = respData.getString("msg");
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // getJSONObject throws if results is missing or not an object, turning a success
                // into errorResult.
                JSONObject results = respData.getJSONObject("results");
                ClientPackageBean mInfo = new ClientPackageBean(results);
                result = new ApiResult(200, mInfo);
            } else {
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
        // The package name is fixed here, and the constructor takes no parameters, so every
        // instance asks about the same package.
        params.put("client_package_name", "com.garnorio.market");
    }

}
