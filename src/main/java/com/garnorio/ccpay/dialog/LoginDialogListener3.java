/*
 * Reacts to actions on the account login dialog, mostly by closing that dialog and opening the
 * next screen through LoginHelper with the same context, credentials, register info and SDK
 * listener. The register and account-auth actions keep the dialog open. Register starts an auth
 * check with origin 40 when the network is up. Account auth shows a loading indicator and
 * schedules two tasks on LoginHelper's handler.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.ThreadUtils;

class LoginDialogListener3 implements LoginDialogListener2 {
    final LoginHelper loginHelper;
    final Context context;
    final String account;
    final String password;
    final SdkLoginListener loginCallBack;
    final LoginAccount registerInfo;

    LoginDialogListener3(LoginHelper loginHelper, Context context, String account, String password, SdkLoginListener loginCallBack, LoginAccount registerInfo) {
        this.loginHelper = loginHelper;
        this.context = context;
        this.account = account;
        this.password = password;
        this.loginCallBack = loginCallBack;
        this.registerInfo = registerInfo;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onForgotPwdClicked() {
        loginHelper.dismissLoginDialog();
        // Forgot-password opens the bind dialog with type 11 and no number, using the stored
        // credentials rather than any typed input.
        loginHelper.showBindDialog(context, account, password, "", 11, loginCallBack);
    }

    @Override
    public void onGotoRegisterClicked() {
        Logger.info("ShanyanHelper", "DlgLogin", "onGotoRegister");
        boolean netAvail = NetworkUtil.isNetworkAvailable(context);
        if (netAvail) {
            // Without a network the check is not started, and only a toast is shown.
            loginHelper.startAuthCheck(context, 40, account, password, "", loginCallBack);
        } else {
            ToastHelper.showLongToast(context, context.getString(R.string.lion_toast_get_config_fail));
        }
    }

    @Override
    public void onLoginClicked(String account, String pwd) {
        loginHelper.dismissLoginDialog();
        // This uses the account and password passed in by the dialog, which shadow the stored
        // fields.
        loginHelper.showLoggingInWithPhone(context, account, pwd, registerInfo, loginCallBack);
    }

    @Override
    public void onRegisterFastClicked() {
        loginHelper.dismissLoginDialog();
        loginHelper.showTipDialog(context, account, password, "", 30, loginCallBack);
    }

    @Override
    public void onAccountAuthClicked() {
        // Both tasks are posted to mHandler. After 200 ms the account authorization is launched,
        // and after 3000 ms the loading indicator is closed whatever the outcome.
        loginHelper.showLoading(context, context.getString(R.string.lion_dlg_loading), false, false);
        Runnable r = new LoadingTimeoutTask(this);
        ThreadUtils.postToHandlerDelayed(loginHelper.mHandler, r, 3000L);

        Runnable r2 = new ShowPolicyTask(this);
        ThreadUtils.postToHandlerDelayed(loginHelper.mHandler, r2, 200L);
    }

    @Override
    public void onCredentialsSubmitted(String account, String password, String token, String phone) {
        loginHelper.dismissLoginDialog();
        int loginType = 20;
        // This uses login type 20 with the retry flag set to true. The submitted password and
        // token are not passed on; only the account and phone are.
        loginHelper.showLoggingInForRetry(context, account, phone, registerInfo, loginType, true, loginCallBack);
    }

    @Override
    public void onPhoneLoginClicked() {
        loginHelper.dismissLoginDialog();
        loginHelper.showAccountDialog(context, "", registerInfo, loginCallBack);
    }
}
