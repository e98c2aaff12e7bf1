/*
 * Extension adapter that answers function code 105 by reporting the logged-in user's real-name and
 * age data. All three call entry points route code 105 to getVerifiedInfo. That method builds a
 * JSON result from the adultChannel and ageChannel values set through the setters and gives it to
 * an optional callback. It also writes simplified realName and age values back onto UserAdapter's
 * user info and passes that user info to plugin call 10086.
 */
package com.quicksdk.apiadapter.chongchong;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
    /**
     * Always sent as the resumeGame flag in the verification JSON.
     */
    private final static boolean REAL_NAME_REGISTER = true;

    /**
     * Copied when the singleton is created, so it holds whatever ActivityAdapter.TAG was at that
     * moment.
     */
    private String tag = ActivityAdapter.TAG;
    public boolean isAgree = false;

    public static final int SHOW_PRIVACY_DIALOG = 0x7E;

    /**
     * Becomes realName in the reported data; false until setAdultChannel is called.
     */
    private boolean adultChannel;

    public void setAdultChannel(boolean isadultChannel) {
        adultChannel = isadultChannel;
        Log.d(tag, "adultChannel=======" + isadultChannel);
    }

    /**
     * Reported as age and mapped to "18" or "0" on the user info; 0 until setAgeChannel is called.
     */
    private int ageChannel;

    public void setAgeChannel(int ageChannels) {
        ageChannel = ageChannels;
        Log.d(tag, "ageChannel=======" + ageChannels);
    }


    public String callFunction(Activity activity, int funcType) {
        Log.d(tag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        // Only code 105 does any work, and every code returns an empty string.
        if (funcType == 105) {
            getVerifiedInfo(activity, null);
        }

        return "";
    }

    public boolean isFunctionSupported(int funcType) {
        if (funcType == 105 || funcType == SHOW_PRIVACY_DIALOG) {
            return true;
        }
        return false;
    }


    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }


    private void getVerifiedInfo(Activity activity, BaseCallBack callBack) {
        Log.d(tag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(activity));
        // With no logged-in user, only a non-null callback hears about it, through onFailed with
        // "user not logged in".
        if (UserAdapter.getInstance().getUserInfo(activity) != null) {
            JSONObject data = new JSONObject();
            boolean realName = adultChannel;
            int age = ageChannel;
            try {
                data.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
                data.put("age", age);
                data.put("realName", realName);
                data.put("resumeGame", REAL_NAME_REGISTER);
                data.put("other", "");

            } catch (JSONException e) {

            }
            String jsonStr = data.toString();

            Log.d(tag, jsonStr);
            if (callBack != null) {
                // The callback receives the JSONObject itself; jsonStr is used only for logging.
                callBack.onSuccess(data);
            }
            UserAdapter.getInstance().getUserInfo(activity).setRealName(realName ? "1" : "0");
            // Example: an ageChannel of 20 stores "18" and 17 stores "0", so the exact age exists
            // only in the JSON.
            UserAdapter.getInstance().getUserInfo(activity).setAge(age >= 18 ? "18" : "0");
            // Runs for every logged-in user whether or not a callback was given.
            Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));

        } else if (callBack != null) {
            callBack.onFailed("user not logged in");
        }
    }


    /**
     * The varargs are not read; code 105 runs without a callback.
     */
    public void callFunctionWithParams(Activity mActivity, int funcType, Object... args) {
        Log.d(tag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (funcType == 105) {
            getVerifiedInfo(mActivity, null);
        }
    }

    public void callFunctionWithParamsCallBack(Activity mActivity, int funcType, BaseCallBack baseCallBack, Object... args) {
        Log.d(tag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        // The only entry point that passes a caller's callback through to getVerifiedInfo.
        if (funcType == 105) {
            getVerifiedInfo(mActivity, baseCallBack);
        }

    }

}
