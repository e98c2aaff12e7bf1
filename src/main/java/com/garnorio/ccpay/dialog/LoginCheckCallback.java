/*
 * Picks the login screen once the flash-login status request from LoginHelper.checkLogin returns a
 * LoginResultBean. The constructor captures context, account, password, register info and listener
 * so every branch can pass them on unchanged. A result that allows one-key login either reuses a
 * cached result from preferences or opens the auth page with a ShanyanAuthCallback, which reads
 * these same fields back. A local-login result opens the local login dialog. Anything else,
 * including null, falls back to the ordinary login dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.utils.DeviceInfo;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccpay.utils.shanyan.LoginResultCallback;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccsdk.SdkLoginListener;

class LoginCheckCallback implements LoginResultCallback {

    final LoginHelper loginHelper;
    final Context context;
    final String account;
    final String password;
    final LoginAccount registerInfo;
    final SdkLoginListener loginCallBack;

    LoginCheckCallback(LoginHelper helper, Context context, String account, String password, LoginAccount registerInfo, SdkLoginListener callback) {
        this.loginHelper = helper;
        this.context = context;
        this.account = account;
        this.password = password;
        this.registerInfo = registerInfo;
        this.loginCallBack = callback;
    }

    @Override
    public void onResult(LoginResultBean loginResultBean) {
        if (null != loginResultBean && loginResultBean.isShanyanLogin()) {
            // Shanyan one-key login allowed
            if (Build.VERSION.SDK_INT >= 29 && TextUtils.isEmpty(DeviceInfo.getInstance(context).getImsi())) {
                // On API 29 and later with no readable IMSI, a saved result is reused only if both
                // its token and phone are non-empty; otherwise control drops through to the live
                // auth page below.
                LoginResultBean cached = ZhuanfuPreferences.getInstance().getLoginByShanyan(context);
                if (null != cached && !TextUtils.isEmpty(cached.token) && !TextUtils.isEmpty(cached.phone)) {
                    Logger.info(new Object[]{"ShanyanHelper", "local shanyan login, and loginByToken"});
                    loginHelper.showLocalLoginDialog(context, account, password, registerInfo, cached, true, loginCallBack);
                    return;
                }
            }
            // The loading dialog stays up until ShanyanAuthCallback dismisses it when the auth
            // page opens, fails or is dismissed.
            loginHelper.showLoadingQuiet(context, "", false);
            ShanyanLoginManager.getInstance().openShanyanLoginAuth(false, "", new com.garnorio.ccpay.dialog.ShanyanAuthCallback(this));

        } else if (null != loginResultBean && loginResultBean.isLocalShanyanLogin()) {
            Logger.info("ShanyanHelper", "checkLogin", "Local Shanyan Login");
            // Unlike the cached path above, canBackFinish is false here.
            loginHelper.showLocalLoginDialog(context, account, password, registerInfo, loginResultBean, false, loginCallBack);

        } else {
            Logger.info("ShanyanHelper", "checkLogin", "showDlgLogin");
            loginHelper.showDlgLogin(context, account, password, registerInfo, loginCallBack);
        }
    }
}
