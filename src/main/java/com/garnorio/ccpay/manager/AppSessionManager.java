/*
 * Process-wide notice hub for the session. When the corner mark changes, it reposts the floating
 * icon's badge update to the SDK handler.
 */
package com.garnorio.ccpay.manager;

import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.sdk.FwHelper;

/**
 * Session-wide notices; a new corner mark refreshes the floating icon's badge.
 */
public class AppSessionManager {

    private static volatile AppSessionManager instance;

    public static AppSessionManager getInstance() {
        if (instance == null) {
            synchronized (AppSessionManager.class) {
                if (instance == null) {
                    instance = new AppSessionManager();
                }
            }
        }
        return instance;
    }

    public void notifyCornerMarkChanged() {
        // Posting runs the badge update on the handler's thread instead of the caller's, so this
        // can be called from a network callback.
        CCPaySdkOL.getHandler().post(new Runnable() {
            @Override
            public void run() {
                FwHelper.getInstance().updateCornerMark();
            }
        });
    }
}
