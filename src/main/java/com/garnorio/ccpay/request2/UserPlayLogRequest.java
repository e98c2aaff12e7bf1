/*
 * Reports play time and any stored crash log for this app to the server, along with device and
 * version details. Play time and the error text live in one SharedPreferences file, and the static
 * helpers read and write them. postRequest sends only when play time is non-zero and the network
 * is up, and it clears both stored values before sending, so the next report starts from zero.
 */
package com.garnorio.ccpay.request2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.DeviceInfo;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;
import com.garnorio.ccpay.utils.RomNameUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Marked for API 9, the level that added SharedPreferences.Editor.apply, which the save helpers
 * use.
 */
@TargetApi(9)
public class UserPlayLogRequest extends ApiRequest {

    public String msg ;
    public int crashFlag ;
    long playTime;

    public UserPlayLogRequest(Context cxt, long playTime, HttpCallback callback) {
        super(cxt, callback);
        // The error text is read once here, so an error saved after construction is not part of
        // this report; crashFlag is 1 only when this text is non-empty.
        msg = getErrorLog(cxt);
        crashFlag = TextUtils.isEmpty(msg) ? 0 : 1;
        this.playTime = playTime;
        apiName = "reportLog.developGame.uploadUserPlayLog";
    }

    @Override
    public Object parseResponse(JSONObject jo) {
        return null;
    }

    @Override
    public void putParams(TreeMap params) {

        String packageName = mContext.getPackageName();
        params.put("report_package_name", packageName);

        params.put("report_version_code", DeviceInfo.getVersionCode(mContext));

        params.put("report_version_name", DeviceInfo.getVersionName(mContext));

        String manufacturer = Build.MANUFACTURER;
        manufacturer = TextUtils.isEmpty(manufacturer) ? "unknown" : manufacturer;
        params.put("report_manufacturer", manufacturer);

        String model = Build.MODEL;
        model = TextUtils.isEmpty(model) ? "unknown" : model;
        params.put("report_model_name", model);

        String osVersion = Build.VERSION.RELEASE;
        params.put("report_os_version", osVersion);

        String uiVersionName = RomNameUtils.getRomVersion();
        // Capped at 64 characters; RomNameUtils.getRomVersion must not return null, or length()
        // throws.
        uiVersionName = uiVersionName.length() > 64 ? uiVersionName.substring(0, 64) : uiVersionName;
        params.put("system_ui_name", uiVersionName);

        params.put("play_time", playTime);
        params.put("crash_flag", crashFlag);
        params.put("crash_bug_log", msg);

    }

    @Override
    public void postRequest() {
        Logger.infoWithTag("playTime >>>> " + playTime);
        Logger.infoWithTag("playTime >>>> " + NetworkUtil.isNetworkAvailable(mContext));
        // A zero play time or no network skips the send entirely and leaves the stored values in
        // place for a later call.
        if (playTime != 0 && NetworkUtil.isNetworkAvailable(mContext)) {
            // The stored values are reset before the send starts, because this request already
            // holds its own copies in playTime and msg.
            savePlayTime(mContext, 0);
            saveErrorLog(mContext, "");
            super.postRequest();
        }
    }

    @Override
    public boolean isRetryEnabled() {
        return false;
    }

    public static long getPlayTime(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; the file name and keys must match those used in the
        // other helpers.
        SharedPreferences sp = context.getSharedPreferences("ProtocolUploadUserPlayLogNet", 0);
        return sp.getLong("play_time", 0);
    }

    public static void reportPlayTime(Context context, long playTime) {
        UserPlayLogRequest request = new UserPlayLogRequest(context, playTime, new PlayLogCallback());
        request.postRequest();
    }

    public static void savePlayTime(Context context, long playTime) {
        context.getSharedPreferences("ProtocolUploadUserPlayLogNet", 0).
                edit().putLong("play_time", playTime).apply();
    }

    public static void saveErrorLog(Context context, String log) {
        Logger.infoWithTag("log):" + log);
        context.getSharedPreferences("ProtocolUploadUserPlayLogNet", 0).
                edit().putString("error", log).apply();
        Logger.infoWithTag("readErrorLog(context):" + getErrorLog(context));
    }

    public static String getErrorLog(Context context) {
        SharedPreferences sp = context.getSharedPreferences("ProtocolUploadUserPlayLogNet", 0);
        return sp.getString("error", "");
    }

}
