/*
 * Combines several ApiRequests into one call. buildRequestJson builds each child's body and puts
 * them side by side, keyed by their apiNames. The child names are joined with commas to form this
 * request's apiName, and the child tokens joined by & are hashed into its token. parseResponse
 * lets each child parse the shared reply in order and merges the successes into one object made by
 * createResult, through onItemResult. Children must be added with addRequests before postRequest.
 */
package com.garnorio.ccpay.request;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.garnorio.ccpay.utils.ApiUrls;
import com.garnorio.ccpay.utils.Md5Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public abstract class BatchApiRequest extends ApiRequest {
    private static final String TAG = BatchApiRequest.class.getName();

    protected List requests = new ArrayList();

    public BatchApiRequest(Context context, ResponseCallback callback) {
        super(context, callback);
        // Stays empty until buildRequestJson replaces it with the comma-joined child names.
        apiName = "";
    }

    protected void addRequests(ApiRequest... args) {
        for (int i = 0; i < args.length; i++) {
            requests.add(args[i]);
        }
    }

    /**
     * request json对象被构建在这里
     */
    @Override
    public JSONObject buildRequestJson() {
        JSONObject req = new JSONObject();

        try {
            StringBuilder tokens = new StringBuilder();
            StringBuilder apis = new StringBuilder();
            for (int i = 0; i < requests.size(); i++) {
                ApiRequest r = (ApiRequest) requests.get(i);
                // Calling the child's buildRequestJson also sets that child's mToken, which the
                // lines below read.
                JSONObject params = r.buildRequestJson().getJSONObject(r.apiName);
                req.put(r.apiName, params);

                tokens.append(r.mToken);
                apis.append(r.apiName);
                // Separators go only between items. Example: children a and b with tokens t1 and
                // t2 give apiName "a,b" and the MD5 of "t1&t2".
                if (i + 1 < requests.size()) {
                    tokens.append("&");
                    apis.append(",");
                }
            }
            // Overwrites apiName, so the URL built in postRequest carries the combined name.
            apiName = apis.toString();
            mToken = Md5Utils.md5(tokens.toString());
            tokenReady = true;
        } catch (Exception e) {
        }

        // An exception from any child ends the loop and returns the partial body; if it came
        // before hashing, the token stays unset.
        return req;
    }

    @Override
    public String getToken(JSONObject data) {
        if (!tokenReady) {
            Log.e(TAG, "Error : " + apiName + "'s token is not inited");
        }
        return mToken;
    }

    @Override
    public void postRequest() {
        JSONObject data = buildRequestJson();
        String token = getToken(data);
        String realUrl = String.format(ApiUrls.getBusApiUrl(), apiName, token);
        RequestParams params = new RequestParams();
        params.put("data", data.toString());

        ApiClient.getInstance().post(mContext, realUrl, params,
                isSyncRequest(), isRetryEnabled(), new ApiRequestHandler(this));
    }

    /**
     * 任一子请求返回非200时直接返回该结果，否则返回汇总后的成功结果
     */
    @Override
    public Object parseResponse(JSONObject r) {
        Object result = createResult();
        for (int i = 0; i < requests.size(); i++) {
            try {
                // Each child reads its own section of the full reply. The first non-200 child
                // result is returned as it is. Any exception, including one from a null child
                // result, returns errorResult.
                ApiResult re = (ApiResult) ((ApiRequest) requests.get(i)).parseResponse(r);
                if (((Integer) re.first).intValue() == 200) {
                    onItemResult(i, result, re.second);
                } else {
                    return re;
                }
            } catch (Exception e) {
                Log.i(TAG, "Exception:" + e.getMessage());
                return errorResult;
            }
        }
        // Reached only when every child returned 200; the merged object becomes the second value.
        return new ApiResult(Integer.valueOf(200), result);
    }

    // 构建result对象
    protected abstract Object createResult();

    // 单个result的回调函数
    protected abstract void onItemResult(int index, Object result, Object reItem);

    @Override
    public void putParams(TreeMap params) {
    }
}
