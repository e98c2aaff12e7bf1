/*
 * Fetches app detail for an app id, with an optional version id, and wraps the results in a
 * ClientPackageBean.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.ClientPackageBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

public class WelfareInfoRequest extends ApiRequest {

    private String mAppId;
    private String mVersionId;

    public WelfareInfoRequest(Context cxt, String appId, String versionId,
                              ResponseCallback callback) {
        super(cxt, callback);

        mAppId = appId;
        mVersionId = versionId;
        apiName = "v3.app.detail";
    }

    @Override
    public Object parseResponse(JSONObject jo) {

        ApiResult ar;
        try {

            JSONObject aPi = jo.getJSONObject(apiName);
            // code comes from the top-level reply, not from the apiName block, and is 0 when
            // absent; failed replies pass it through as their result code.
            int code = jo.optInt("code");
            String msg = aPi.getString("msg");
            boolean isSuccess = aPi.getBoolean("isSuccess");
            if (isSuccess) {
                JSONObject results = aPi.optJSONObject("results");
                if (results != null) {
                    ClientPackageBean appInfoBean = new ClientPackageBean(
                            results);
                    return new ApiResult(200, appInfoBean);
                } else {
                    // A success with no results object is reported as code 3000 with the server
                    // message, instead of 200.
                    code = 3000;
                }
            }
            ar = new ApiResult(code, msg);
        } catch (Exception e) {
            e.printStackTrace();
            ar = errorResult;
        }
        return ar;
    }

    @Override
    public void putParams(TreeMap params) {

        params.put("app_id", mAppId);
        // version_id is left out when it is null or empty, so the server then receives only
        // app_id.
        if (!TextUtils.isEmpty(mVersionId)) {
            params.put("version_id", mVersionId);
        }
    }

}
