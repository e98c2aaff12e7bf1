/*
 * Fetches an image upload token from "v3.cdn.getImageUploadToken" and caches its token and key
 * prefix in the "ProtocolCdnGetImageUploadToken" shared preferences. The static getters read them
 * back with an empty-string default. parseResponse returns the "results" value as a string, while
 * the parsed fields only go to storage.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 类描述：获取图片上传token
 */
public class ImageUploadTokenRequest extends ApiRequest {

    public ImageUploadTokenRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.apiName = "v3.cdn.getImageUploadToken";
    }

    @Override
    public void putParams(TreeMap treeMap) {

    }

    @Override
    public Object parseResponse(JSONObject resp) {
        ApiResult result = null;
        try {
            JSONObject data = resp.getJSONObject(apiName);
            String msg = data.getString("msg");
            // getString throws if "results" is missing, even for a failure reply, so such replies
            // become errorResult; when present, an object is turned into its JSON text.
            String results = data.getString("results");

            boolean isSuccess = data.getBoolean("isSuccess");
            if (isSuccess) {
                // When "results" is not an object, nothing is cached and the previously stored
                // token and path stay in place, yet the result is still 200.
                JSONObject jsonObject = data.optJSONObject("results");
                if (jsonObject != null) {
                    setToken(mContext, jsonObject.getString("uploadToken"));
                    // "keyPrefix" is stored under "path"; if it is missing, the exception comes
                    // after the token has already been committed.
                    setPath(mContext, jsonObject.getString("keyPrefix"));
                }
                result = new ApiResult(200, results);
            } else {
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

    // ==================================token
    public static final String getToken(Context context) {
        return context.getSharedPreferences("ProtocolCdnGetImageUploadToken", Context.MODE_PRIVATE).getString("token", "");
    }

    public static final void setToken(Context context, String token) {
        context.getSharedPreferences("ProtocolCdnGetImageUploadToken", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }
    // ==================================path
    public static final String getPath(Context context) {
        return context.getSharedPreferences("ProtocolCdnGetImageUploadToken", Context.MODE_PRIVATE).getString("path", "");
    }

    public static final void setPath(Context context, String path) {
        context.getSharedPreferences("ProtocolCdnGetImageUploadToken", Context.MODE_PRIVATE).edit().putString("path", path).commit();
    }
}
