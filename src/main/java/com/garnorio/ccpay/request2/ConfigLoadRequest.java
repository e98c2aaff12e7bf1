/*
 * Loads remote SDK configuration from "v3.config.load" and persists it, mostly in the
 * "CONFIG_CCPLAYSDK" shared preferences. parseResponse collects nine values from "results", keeps
 * defaults when the reply is unsuccessful, then writes every value through the static setters. The
 * matching static getters let other code read the stored config later, each with its own default.
 * flashLoginSign goes to BindPhoneSwitchPrefs instead. All writes use commit, so they finish
 * before parseResponse returns.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.BindPhoneSwitchPrefs;

import java.util.TreeMap;

import org.json.JSONObject;

public class ConfigLoadRequest extends ApiRequest {
    public ConfigLoadRequest(Context context, ResponseCallback responseCallback) {
        super(context, responseCallback);
        this.apiName = "v3.config.load";
    }

    @Override
    public void putParams(TreeMap params) {

    }

    @Override
    public Object parseResponse(JSONObject response) {
        ApiResult result = null;
        try {
            JSONObject data = response.getJSONObject(apiName);
            // optBoolean treats a missing "isSuccess" as failure instead of throwing; only a
            // missing top-level object reaches the catch, and in that case nothing is written.
            boolean isSuccess = data.optBoolean("isSuccess");
            // These defaults are what gets written when the request fails or results are absent,
            // overwriting earlier saved values; the two intervals keep the getters' defaults.
            String QQ = "";
            String accountQQ = "";
            String sdkRealNameAuthenticationReminder = "";
            String gzhKey = "";
            String sdkTimeDelay = "";
            String flashLoginSign = "";
            String turnGameCheckPhone = "";
            int clientSdkBackgroundTime = 5;
            int clientHeartbeatDuration = 300;
            if (isSuccess) {
                JSONObject datas = data.optJSONObject("results");
                if (datas != null) {
                    // optString returns an empty string for a missing key, so an absent field
                    // clears its stored value just as a failed request does.
                    QQ = datas.optString("QQ");
                    accountQQ = datas.optString("accountQQ");
                    sdkRealNameAuthenticationReminder = datas.optString("sdkRealNameAuthenticationReminder");
                    gzhKey = datas.optString("gzhKey");
                    // The int reads pass the current value as fallback, so a missing or
                    // non-numeric field keeps 5 or 300 rather than becoming 0.
                    clientSdkBackgroundTime = datas.optInt("clientSdkBackgroundTime", clientSdkBackgroundTime);
                    clientHeartbeatDuration = datas.optInt("clientHeartbeatDuration", clientHeartbeatDuration);
                    sdkTimeDelay = datas.optString("sdkTimeDelay");
                    flashLoginSign = datas.optString("flashLoginSign");
                    turnGameCheckPhone = datas.optString("turnGameCheckPhone");
                }
            }
            // 无论请求结果如何，都写入本地配置（失败时写入默认空值）
            setQQ(SDK.getInstance().getApplication(), QQ);
            setAccountQQ(SDK.getInstance().getApplication(), accountQQ);
            setRealNameReminder(SDK.getInstance().getApplication(), sdkRealNameAuthenticationReminder);
            // setGzh splits the combined string, so the raw value is never stored under a single
            // key.
            setGzh(SDK.getInstance().getApplication(), gzhKey);

            setClientSdkBackgroundTime(SDK.getInstance().getApplication(), clientSdkBackgroundTime);
            setClientHeartbeatDuration(SDK.getInstance().getApplication(), clientHeartbeatDuration);
            setSdkTimeDelay(SDK.getInstance().getApplication(), sdkTimeDelay);
            // This value is kept in BindPhoneSwitchPrefs rather than CONFIG_CCPLAYSDK, so none of
            // the static getters in this class read it.
            BindPhoneSwitchPrefs.getInstance().setFlashLoginSign(flashLoginSign);
            setTurnGameCheckPhone(SDK.getInstance().getApplication(), turnGameCheckPhone);
            // The result is 200 with no payload even when isSuccess was false, so callers cannot
            // tell a failed load from an empty one.
            result = new ApiResult(200, null);

        } catch (Exception e) {
            e.printStackTrace();
            result = errorResult;

        }
        return result;
    }

    public static final String getQQ(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        // This fixed default is returned only until a load reaches setQQ; after that the stored
        // value wins, even when it is empty.
        return sharedPreferences.getString("QQ", "123456789");
    }

    public static final void setQQ(Context context, String QQ) {
        context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE).edit().putString("QQ", QQ).commit();
    }

    public static final void setAccountQQ(Context context, String QQ) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("accountQQ", QQ).commit();
    }

    public static final String getAccountQQ(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        return sharedPreferences.getString("accountQQ", "");
    }

    /**
     * 全局实名认证提示开关，默认关闭
     * open  close
     */

    public static final boolean isRealNameReminderOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        // Only the exact string "open" enables the reminder; the empty string written after a
        // failed load reads as closed, like the "close" default.
        return sharedPreferences.getString("sdkRealNameAuthenticationReminder", "close").equals("open");
    }


    public static final void setRealNameReminder(Context context, String reminder) {
        context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE).edit().putString("sdkRealNameAuthenticationReminder", reminder).commit();
    }

    public static final String getGzhKey(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        return sharedPreferences.getString("gzhKey", "");
    }

    public static final String getGzhUrl(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        // This key is written only by setGzh, as the part after the separator.
        String string = sharedPreferences.getString("gzhUrl", "");
        return string;
    }

    // 格式为 key#url，格式不符时清除已保存的值
    public static final void setGzh(Context context, String str) {
        // String.split drops trailing empty parts, so "key#url" gives two parts and is stored,
        // while "key#", "" or "a#b#c" give one or three parts and clear both keys.
        String[] split = str.split("#");
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        if (split.length == 2) {
            sharedPreferences.edit().putString("gzhKey", split[0]).commit();
            sharedPreferences.edit().putString("gzhUrl", split[1]).commit();
        } else {
            sharedPreferences.edit().remove("gzhKey").commit();
            sharedPreferences.edit().remove("gzhUrl").commit();
        }
    }

    // 后台时间，默认为5
    public static void setClientSdkBackgroundTime(Context context, int time) {
        context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE).edit().putInt("clientSdkBackgroundTime", time).commit();
    }

    public static int getClientSdkBackgroundTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        // The default 5 only shows before the first load that reaches the setters; after that the
        // stored value is returned, possibly the fallback 5 written by parseResponse.
        return sharedPreferences.getInt("clientSdkBackgroundTime", 5);
    }

    // 心跳间隔，默认为300
    public static void setClientHeartbeatDuration(Context context, int time) {
        context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE).edit().putInt("clientHeartbeatDuration", time).commit();
    }

    public static int getClientHeartbeatDuration(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("clientHeartbeatDuration", 300);
    }

    public static void setSdkTimeDelay(Context context, String str) {
        context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE).edit().putString("sdkTimeDelay", str).commit();
    }

    public static String getSdkTimeDelay(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        // The default is the string "5", but after any completed load the stored value may be
        // empty, since a missing "sdkTimeDelay" is written as "".
        return sharedPreferences.getString("sdkTimeDelay", "5");
    }

    // 进入游戏时检查手机号开关，值为 open 时开启，默认关闭
    public static final void setTurnGameCheckPhone(Context context, String s) {
        context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE).edit().putString("turnGameCheckPhone",s).commit();
    }
    public static final boolean isTurnGameCheckPhone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("CONFIG_CCPLAYSDK", Context.MODE_PRIVATE);
        return sharedPreferences.getString("turnGameCheckPhone","").equals("open");
    }
}
