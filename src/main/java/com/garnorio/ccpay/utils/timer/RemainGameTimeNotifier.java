/*
 * Forwards each countdown value in seconds to the RemainGameTimeDispatcher singleton.
 */
package com.garnorio.ccpay.utils.timer;

import com.garnorio.ccpay.observer.RemainGameTimeDispatcher;

public class RemainGameTimeNotifier {
    private boolean enabled = false;

    /**
     * Called from the main thread once per countdown tick, by way of
     * SyncGameTimeHelper.notifyRemainTime.
     */
    public void update(int remainSeconds) {
        RemainGameTimeDispatcher.getInstance().onRemainGameTimeCountDown(remainSeconds);
    }
}
