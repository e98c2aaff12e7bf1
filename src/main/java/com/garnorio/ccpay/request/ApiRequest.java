/*
 * Base class for signed API calls. A subclass sets apiName, adds its fields in putParams, and
 * turns the reply into an ApiResult in parseResponse. postRequest builds the body, signs it with
 * an MD5 token that also goes into the URL, and posts it through ApiClient. ApiRequestHandler then
 * passes the reply text to handleResponse, which deals with the forced-logout code 1010 and sends
 * the parsed result to the callback. buildRequestJson must run before getToken, because it is the
 * step that sets the token.
 */
package com.garnorio.ccpay.request;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.garnorio.ccpay.manager.SdkUiManager;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.ChannelReader2;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.Md5Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiRequest extends PriorityTask {

    /**
     * 这个是Bus Api的名字（version.method）,由子类来定义
     */
    public String apiName = "";

    protected static final String TAG = ApiRequest.class.getSimpleName();

    /**
     * Set only once buildRequestJson finishes its signing step; while it is still false, getToken
     * logs an error.
     */
    protected boolean tokenReady = false;

    protected String mToken = "";
    /**
     * Shared failure value with code -1, returned by parseResponse implementations when parsing
     * fails.
     */
    public static final ApiResult errorResult = new ApiResult(Integer.valueOf(-1), "Error");

    // 用来传递数据和错误情形的回调函数
    protected ResponseCallback callback;

    // 用来获取app信息
    protected Context mContext;

    /**
     * When true, ApiRequestHandler drops both the reply and any failure without calling the
     * callback.
     */
    public boolean mCancel;

    /**
     * Params is a TreeMap, so entries come out in key order, and that order fixes the signed
     * string.
     */
    public abstract void putParams(TreeMap params);

    /**
     * 请求回来的结果应该怎么被解析出来，子类需要实现，错误的时候返回null
     */
    public abstract Object parseResponse(JSONObject response);

    /**
     * 初始化一个ApiRequest对象
     *
     * @param callback 回调函数
     */
    public ApiRequest(Context context, ResponseCallback callback) {
        mContext = context;
        this.callback = callback;
    }

    /**
     * request json对象被构建在这里
     */
    public JSONObject buildRequestJson() {
        JSONObject req = new JSONObject();
        JSONObject data = new JSONObject();

        try {
            // The common fields are put after the subclass fields, so they overwrite any subclass
            // key with the same name.
            TreeMap params = new TreeMap();
            putParams(params);
            params.put("apiKey", ApiClient.apiKey);
            params.put("developerKey", SDK.getInstance().getDeveloper_key());
            params.put("packageId", SDK.getInstance().getAppId());
            params.put("user_id", SDK.getInstance().getUserId());
            params.put("sdk_packageName", SDK.getInstance().getSdkVersionPkg());
            params.put("sdk_versionCode", SDK.getInstance().getSdkVersionCode());
            params.put("channelId", ChannelReader2.getInstance(mContext).getChannel());

            Iterator it = params.entrySet().iterator();

            StringBuilder tokenStr = new StringBuilder();
            while (it.hasNext()) {
                Map.Entry param = (Map.Entry) it.next();
                String key = (String) param.getKey();
                Object object = param.getValue();
                data.put(key, object);
                // Null, empty and literal "null" values are still sent in data but are left out of
                // the signed string. Example: a=1, b="", c=x sign as "a=1&c=x&", followed by
                // apiName, "&" and the secret.
                if (object != null && !"".equals(object.toString()) && !"null".equals(object.toString())) {
                    tokenStr.append((String) param.getKey()).append("=").
                            append(param.getValue()).append("&");
                }
            }

            // Ending with apiName and the secret makes the token depend on the API name as well as
            // on the sorted fields.
            tokenStr.append(this.apiName).append("&").
                    append(ApiClient.signSecret);
            mToken = Md5Utils.md5(tokenStr.toString());

            tokenReady = true;
            data.put("token", mToken);
            req.put(this.apiName, data);
        } catch (Exception e) {
        }

        // Any exception is swallowed, so a partly built object can be returned; if the exception
        // came before signing, tokenReady stays false.
        return req;
    }

    /**
     * Returns the token from the last buildRequestJson call, and logs an error if none was built
     * yet.
     */
    public String getToken(JSONObject data) {
        if (!tokenReady) {
            Log.e(TAG, "Error : " + apiName + "'s token is not inited");
        }
        return mToken;
    }

    public void postRequest() {
        Logger.infoWithTag("postRequest");
        JSONObject data = buildRequestJson();
        String token = getToken(data);
        // apiName and the token fill the placeholders of the URL pattern, in that order.
        String realUrl = String.format(ApiUrls.getBusApiUrl(), apiName, token);
        Logger.infoWithTag("postRequest realUrl:" + realUrl);

        RequestParams params = new RequestParams();
        // The whole signed body is sent as one form field named data.
        params.put("data", data.toString());

        ApiClient.getInstance().post(mContext, realUrl, params,
                isSyncRequest(), isRetryEnabled(), new ApiRequestHandler(this));
    }

    /**
     * Throws JSONException when the text is not JSON or has no object under apiName;
     * ApiRequestHandler turns that exception into a failure with code -1.
     */
    protected void handleResponse(String response) throws JSONException {
        JSONObject json_response = new JSONObject(response);
        JSONObject jsonData = json_response.getJSONObject(apiName);

        if (jsonData != null) {
            int code = jsonData.optInt("code");
            // Code 1010 stops before parseResponse runs: the SDK UI is torn down, the logout
            // listener fires, and the callback gets a failure with code 1010.
            if (code == 1010) {
                SdkUiManager.getInstance().onActivityDestroy();
                ApiClient.getInstance().onLoginOut();
                if (callback != null) {
                    callback.onFailure(code, "您的账号已被修改密码，请重新登录！");
                }
                return;
            }
        }
        // A null parse result is reported as a parse-error failure with code -1. Any other result
        // must be an ApiResult whose first value is the Integer status.
        Object result = parseResponse(json_response);
        if (result == null) {
            if (callback != null)
                callback.onFailure(-1, "数据解析出错");
        } else {
            final ApiResult apiResult = (ApiResult) result;
            // Only status 200 counts as success. Any other status is passed on with its message
            // when second is a String, and with a generic parse-error text otherwise.
            if (apiResult != null && ((Integer) apiResult.first).intValue() == 200) {
                if (callback != null) {
                    // Exceptions thrown inside the callback's onSuccess are logged here and do not
                    // reach ApiRequestHandler.
                    try {
                        callback.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "Exception:" + e.getMessage());
                    }
                }
            } else {
                if (callback != null) {
                    if (apiResult.second != null && apiResult.second instanceof String) {
                        callback.onFailure((Integer) apiResult.first, (String) apiResult.second);
                    } else {
                        callback.onFailure((Integer) apiResult.first, "数据解析出错");
                    }
                }
            }
        }
    }

    @Override
    public int getPriority() {
        return 8;
    }

    @Override
    public boolean execute() {
        return true;
    }

    /**
     * 谨慎使用，这里会强制让使用的UI线程停止等待。
     */
    public boolean isSyncRequest() {
        return false;
    }

    /**
     * When true, ApiClient adds the user-token and device-info headers to the post.
     */
    public boolean isRetryEnabled() {
        return true;
    }
}
