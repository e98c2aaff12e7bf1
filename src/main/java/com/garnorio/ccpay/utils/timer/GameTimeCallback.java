/*
 * Applies the server's game-time response to SyncGameTimeHelper, with the behaviour chosen by the
 * request type passed in. Type 0 is the initial load, type 1 a periodic or five-minute resync, and
 * type 2 the report made when the local countdown reaches zero. All updates run while holding the
 * helper's monitor, the same lock used by startCountDown, cancelCountDown and each countdown tick,
 * so a tick cannot interleave with a server value being written. The listener is told when time is
 * over or when five minutes or less remain. Failures only go to the base callback.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class GameTimeCallback extends HttpCallback {
    final SyncGameTimeHelper helper;
    /**
     * Matches the type given to requestGameTime: 0, 1 or 2.
     */
    final int gameTimeType;
    GameTimeCallback(SyncGameTimeHelper helper,int type) {
        this.helper=helper;
        this.gameTimeType = type;
    }

    @Override
    public void onSuccess(Object object) {
        synchronized (helper) {
            super.onSuccess(object);
            ApiResult result = (ApiResult) object;
            // Stored for every type so later syncGameTime and dialog code can read the latest
            // server state.
            helper.gameTimeInfo = (GameTimeBean) result.second;

            // The initial load always adopts the server's remaining time, then either reports time
            // over or, if play is limited, restarts the one-second countdown.
            if (gameTimeType == 0) {
                helper.mSurplusTime = helper.gameTimeInfo.surplusTime;
                if (helper.gameTimeInfo.isTimeOver()) {
                    // 游戏时间结束了
                    if (helper.listener != null) {
                        helper.listener.onGameTimeOver();
                    }
                } else if (helper.gameTimeInfo.isTimeLimited()) {
                    helper.startCountDown();
                    // Warns only inside the last five minutes: 300 seconds triggers the warning,
                    // 301 or 0 does not.
                    if (helper.mSurplusTime > 0 && helper.mSurplusTime <= 5 * 60) {
                        if (helper.listener != null) {
                            helper.listener.onRemainGameTimeFiveMinutes(helper.gameTimeInfo);
                        }
                    }
                }
            } else if (gameTimeType == 1) {
                if (helper.gameTimeInfo.isTimeOver()) {
                    // 游戏时间结束了
                    if (helper.listener != null) {
                        helper.listener.onGameTimeOver();
                    }
                } else if (helper.gameTimeInfo.isTimeLimited()) {
                    // Above five minutes the local count is corrected to the server value. Inside
                    // the last five minutes a running countdown keeps its local value, so with 250
                    // local and 270 from the server it stays at 250.
                    if (helper.mSurplusTime > 5 * 60) {
                        // 时间较长，需要同步服务器时间
                        helper.mSurplusTime = helper.gameTimeInfo.surplusTime;
                    }
                    // If the countdown had stopped, the server value is adopted and counting
                    // restarts, whatever the local value was.
                    if (!helper.counting) {
                        helper.mSurplusTime = helper.gameTimeInfo.surplusTime;
                        helper.startCountDown();
                    }
                    if (helper.mSurplusTime > 0 && helper.mSurplusTime <= 5 * 60) {
                        if (helper.listener != null) {
                            helper.listener.onRemainGameTimeFiveMinutes(helper.gameTimeInfo);
                        }
                    }
                }
            } else if (gameTimeType == 2) {
                // Type 2 always reports time over, without checking the response's over flag.
                helper.mSurplusTime = helper.gameTimeInfo.surplusTime;
                // 游戏时间结束了
                if (helper.listener != null) {
                    helper.listener.onGameTimeOver();
                }
            }
        }
    }

    /**
     * No retry is made here, so a failed sync leaves the local countdown and state unchanged.
     */
    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
    }
}
