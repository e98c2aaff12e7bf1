/*
 * Removes the locally stored account after logout. The first saved login record is taken as the
 * latest, its saved password is cleared, and the shortened record list is written back. Finally,
 * the latest-login marker is cleared.
 */
package com.garnorio.ccpay.manager;

import android.content.Context;

import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;

import java.util.List;

/**
 * 本机保存的账号：注销账号后删除最近登录的那条记录与它的密码
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    public void clearAccount() {
        Context context = SDK.getInstance().getApplication();
        // Records are read through the application context, so no activity is needed.
        List records = LoginInfoManager.getInstance().getLoginRecords(context);
        if (!records.isEmpty()) {
            // Index 0 is treated as the most recent login; only that one record and its password
            // are removed.
            AccountInfo latest = (AccountInfo) records.remove(0);
            ZhuanfuPreferences.getInstance().clearAccountPassword(latest.getUserName());
            LoginInfoManager.getInstance().writeLoginRecords(context, records);
        }
        // Runs even when no records exist, so the latest-login marker is always cleared.
        ZhuanfuPreferences.getInstance().clearLatestUserLoginRecord();
    }
}
