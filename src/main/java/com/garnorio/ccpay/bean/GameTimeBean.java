package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * The play-time state of v4.sdkUser.syncGameTime. surplusTime is the remaining play time in
 * seconds and counts only when timeLimited is set; msg is the text of the limit dialogs.
 */
public class GameTimeBean {

    public int surplusTime;
    public String msg;
    private boolean timeLimited;
    private boolean mustAuth;
    private boolean authTip;
    private boolean sureTip;
    private boolean syncThrottled;

    public GameTimeBean(JSONObject jo) {
        surplusTime = jo.optInt("surplusTime");
        msg = jo.optString("msg");
        timeLimited = jo.optBoolean("timeLimited");
        mustAuth = jo.optBoolean("mustAuth");
        authTip = jo.optBoolean("authTip");
        sureTip = jo.optBoolean("sureTip");
        syncThrottled = jo.optBoolean("syncThrottled");
    }

    public boolean isTimeLimited() {
        return timeLimited;
    }

    public boolean isTimeOver() {
        return timeLimited && surplusTime <= 0;
    }

    /**
     * Real-name check is required: the limit dialogs cannot be dismissed.
     */
    public boolean mustAuth() {
        return mustAuth;
    }

    /**
     * The limit dialog offers the real-name check.
     */
    public boolean isAuthTip() {
        return authTip;
    }

    /**
     * The limit dialog only informs.
     */
    public boolean isSureTip() {
        return sureTip;
    }

    /**
     * Once time is over the server is asked again at most a day after the last limit dialog.
     */
    public boolean isSyncThrottled() {
        return syncThrottled;
    }
}
