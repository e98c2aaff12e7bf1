/*
 * Fetches the corner-mark text and type through v3.app.corner.mark, sending no parameters. When
 * results is present its name and flag are copied into the static fields and into
 * ZhuanfuPreferences, and then AppSessionManager.notifyCornerMarkChanged is called. A success
 * without results clears the stored values to an empty string and -1, notifies as well, and
 * returns -1. The static fields are shared by every instance and are written only when results is
 * present.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.manager.AppSessionManager;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 获取角标文字和类型
 */
public class CornerMark extends ApiRequest {

    /** 名称 */
    public static String name;

    /** 类型 */
    public static int flag;

    public CornerMark(Context context, ResponseCallback callback) {
        super(context, callback);
        apiName = "v3.app.corner.mark";
    }

    @Override
    public Object parseResponse(JSONObject jobj) {
        ApiResult result = null;
        try {
            JSONObject respData = jobj.getJSONObject(apiName);
            String msg = respData.getString("msg");

            boolean isSuccess = respData.getBoolean("isSuccess");
            if (isSuccess) {
                // optJSONObject returns null for a missing or non-object results, which selects
                // the clearing branch below instead of throwing.
                JSONObject results = respData.optJSONObject("results");
                if (results != null) {
                    String content = results.optString("name");
                    // A missing flag becomes -1, the same value used when the mark is cleared;
                    // optString gives a missing name its default rather than failing.
                    int type = results.optInt("flag", -1);
                    name = content;
                    flag = type;
                    // 保存起来
                    ZhuanfuPreferences.getInstance().setFloatingMsg(content);
                    ZhuanfuPreferences.getInstance().setFloatingMsgType(type);
                    // 通知更新
                    AppSessionManager.getInstance().notifyCornerMarkChanged();
                    result = new ApiResult(200, msg);
                } else {
                    // 无结果时清空保存的角标
                    ZhuanfuPreferences.getInstance().setFloatingMsg("");
                    ZhuanfuPreferences.getInstance().setFloatingMsgType(-1);
                    // 通知更新
                    AppSessionManager.getInstance().notifyCornerMarkChanged();
                    // This path reports -1 even though the server returned isSuccess, so callers
                    // treat an empty mark as a failure.
                    result = new ApiResult(-1, msg);
                }
            } else {
                result = new ApiResult(-1, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;
        }
        return result;
    }

    /**
     * The request sends no parameters of its own.
     */
    @Override
    public void putParams(TreeMap params) {
    }

}
