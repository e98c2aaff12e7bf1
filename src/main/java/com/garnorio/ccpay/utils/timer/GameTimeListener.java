package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.bean.GameTimeBean;

/**
 * Told by SyncGameTimeHelper what the play-time rules ask for.
 */
public interface GameTimeListener {
    void onGameTimeOver();

    void onRemainGameTimeFiveMinutes(GameTimeBean gameTimeBean);

    void onCloseFWRemainGameTime();

    void onShowFWRemainGameTime();

    void onLoadUserConfigFail();
}
