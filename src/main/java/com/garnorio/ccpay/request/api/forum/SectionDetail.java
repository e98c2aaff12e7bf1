/*
 * Loads a section's details by app_id through v3.forum.sectionDetailForSdk. A success reply yields
 * a SectionBean with 200, and a failed reply yields -1 with msg.
 */
package com.garnorio.ccpay.request.api.forum;

import android.content.Context;

import com.garnorio.ccpay.bean.SectionBean;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/** 获取版块详情 */
public class SectionDetail extends ApiRequest{

    private String mAppId;


    public SectionDetail(Context context, String mAppId, ResponseCallback callback) {
        super(context, callback);
        this.mAppId = mAppId;
        apiName = "v3.forum.sectionDetailForSdk";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                SectionBean mInfo = null;
                // This inner try keeps a missing, null or non-object results from failing the
                // whole call. It also catches exceptions thrown by the SectionBean constructor.
                try {
                    JSONObject results = respData.getJSONObject("results");
                    mInfo = new SectionBean(results);
                } catch (Exception e) {
                    // 可能 results返回是null
                    // 判断count
                    int count = respData.optInt("count");
                    // count comes from optInt, so a missing count is read as 0. Whenever results
                    // cannot be read, the outcome is 200 with a null payload, so callers must
                    // check the payload for null.
                    if (count <= 0) {
                        return new ApiResult(200, null);
                    }
                }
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
        // The section is looked up by application id, sent under app_id.
        params.put("app_id", mAppId);
    }

}
