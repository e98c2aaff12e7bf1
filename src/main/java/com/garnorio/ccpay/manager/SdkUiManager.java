/*
 * On forced logout, closes the SDK's login dialogs and then empties the queued dialogs.
 */
package com.garnorio.ccpay.manager;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.utils.dialog.DialogQueue;

/**
 * SDK 界面管理：强制下线时关闭 SDK 的登录对话框与对话框队列
 */
public class SdkUiManager {

    private static final SdkUiManager instance = new SdkUiManager();

    public static SdkUiManager getInstance() {
        return instance;
    }

    /**
     * The login helper is torn down before the queue is cleared.
     */
    public void onActivityDestroy() {
        LoginHelper.getInstance().onDestroy();
        DialogQueue.getInstance().clear();
    }
}
