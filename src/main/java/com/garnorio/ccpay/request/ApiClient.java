/*
 * Singleton that sends HTTP requests through the loopj HTTP client. post chooses a blocking or
 * asynchronous client for each call and sets a 10-second timeout. It can attach headers with the
 * stored token and device info, then hands the reply to PostResponseHandler. get decodes replies
 * with a given charset through GetResponseHandler. The token is shared state, set by setToken and
 * emptied by clearToken, and a registered logout listener is called by onLoginOut.
 */
package com.garnorio.ccpay.request;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.DeviceInfo;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccsdk.SdkLogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * signSecret ends the string that ApiRequest hashes into its token, and apiKey is sent as the
     * apiKey request field.
     */
    public static final String signSecret = ApiUrls.signKey;
    public static final String apiKey = ApiUrls.platformName;
    public static final String appKey = ApiUrls.busApiUrlPattern;
    private static ApiClient instance;
    private String mToken;

    /**
     * 这是一个单例对象
     */
    public static ApiClient getInstance() {
        // The lock covers both the null check and the creation, so concurrent first calls create
        // only one instance.
        synchronized (ApiClient.class) {
            if (instance == null) {
                instance = new ApiClient();
            }
        }
        return instance;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void post(final Context context, String url, RequestParams params, boolean isSyncRequest,
                     boolean isRetryEnabled, final RequestCallback callback) {

        JSONObject jo = new JSONObject();
        try {
            // If mToken is null, JSONObject.put removes the key, so the header holds an empty
            // object.
            jo.put("authorization_token", mToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AsyncHttpClient client;
        // A new client is built for each call, so the timeout and headers apply to this request
        // only. SyncHttpClient blocks the calling thread until the reply has been handled.
        if (isSyncRequest) {
            client = new SyncHttpClient();
        } else {
            client = new AsyncHttpClient();
        }

        client.setTimeout(10000);

        Logger.infoWithTag("isUseSynchronousMode:" + isSyncRequest);
        Logger.infoWithTag("client:" + client);
        // Both headers are sent only when retry is enabled, which is the default in ApiRequest.
        if (isRetryEnabled) {
            client.addHeader("X-Client-User", jo.toString());
            client.addHeader("X-Client-Event", DeviceInfo.getInstance(context).toJson());
        }
        client.post(context, url, params,
                new PostResponseHandler(this, callback, context));
    }

    public void get(String url, final String charsetName, final RequestCallback callback) {
        AsyncHttpClient client = new AsyncHttpClient();

        client.setTimeout(10000);
        client.get(url, new GetResponseHandler(this, charsetName, callback, url));
    }

    private SdkLogoutListener mSdkLogoutListener;

    public void setLogoutListener(SdkLogoutListener sdkLogoutListener) {
        mSdkLogoutListener = sdkLogoutListener;
    }

    protected void onLoginOut() {
        if (mSdkLogoutListener != null) {
            mSdkLogoutListener.onLoginOut();
        }
    }

    public void clearToken() {
        // Sets an empty string rather than null, so later headers carry an empty
        // authorization_token value.
        mToken = "";
    }
}
