/*
 * Task that shows a loading dialog and sends the stored phone number to the bind API;
 * BindPhoneCallback handles the result and dismisses the loading.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request2.BindPhoneRequest2;
import com.garnorio.ccpay.utils.prefs.ShanyanPreferences;

/**
 * 绑定手机号码的任务
 */
class BindPhoneRunnable implements Runnable {
    final AuthBindFragment fragment;

    BindPhoneRunnable(AuthBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 显示loading
        LoginHelper.getInstance().showLoadingQuiet(fragment.activity, "正在绑定中，请稍候", false);
        // Read from preferences at run time, because the view only holds a masked copy.
        String phone = ShanyanPreferences.getInstance().getPhone();
        new BindPhoneRequest2(fragment.activity, "", phone, new BindPhoneCallback(this)).postRequest();
    }
}
