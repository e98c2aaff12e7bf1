/*
 * Callbacks from the local auth login dialog, most of which log under the same tag before acting.
 * Navigation callbacks close that dialog and open another LoginHelper screen with the stored
 * credentials, register info and SDK listener. Finishing the auth activity and pressing back both
 * report a cancel and show the floating view with type 4. Success closes the dialog and forwards
 * the user.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;
import com.garnorio.ccpay.utils.ToastHelper;

class SyAuthDialogListener implements SyAuthDialogCallback {
    final LoginHelper loginHelper;
    final Context context;
    final String account;
    final String password;
    final LoginAccount registerInfo;
    final SdkLoginListener loginCallBack;

    SyAuthDialogListener(LoginHelper loginHelper, Context context, String account, String password, LoginAccount registerInfo, SdkLoginListener loginCallBack) {
        this.loginHelper = loginHelper;
        this.context = context;
        this.account = account;
        this.password = password;
        this.registerInfo = registerInfo;
        this.loginCallBack = loginCallBack;
    }

    @Override
    public void onOpenAuthActivity() {
        // This callback only logs; no screen changes.
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "openLoginAuthActivity");
    }

    @Override
    public void onOtherLoginType() {
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onOtherLoginType");
        this.loginHelper.dismissLocalLoginDialog();
        // Choosing another login type falls back to the account login dialog, prefilled with the
        // stored credentials.
        this.loginHelper.showDlgLogin(this.context, this.account, this.password, this.registerInfo, this.loginCallBack);
    }

    @Override
    public void onFinishAuth() {
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onFinishAuthActivity");
        // The steps run in order: the dialog closes, the cancel is reported, and the floating view
        // is shown. The cast needs an Activity context.
        this.loginHelper.dismissLocalLoginDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginCancel();
        }

        FwHelper.getInstance().showFloating((Activity) this.context, 4, this.loginCallBack);
    }

    @Override
    public void onGotoRegister() {
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onGotoRegister");
        boolean netAvail = NetworkUtil.isNetworkAvailable(this.context);
        if (netAvail) {
            // Origin 43 is the authType for which AuthResultHandler closes the local login dialog.
            // Without a network, only a toast is shown.
            this.loginHelper.startAuthCheck(this.context, 43, this.account, this.password, "", this.loginCallBack);
        } else {
            ToastHelper.showLongToast(this.context, this.context.getString(R.string.lion_toast_get_config_fail));
        }

    }

    @Override
    public void onForgetPwd() {
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onForgetPwd");
        this.loginHelper.dismissLocalLoginDialog();
        // Opens bind dialog type 18 with the stored credentials and no number.
        LoginHelper.getInstance().showBindDialog(this.context, this.account, this.password, "", 18, this.loginCallBack);
    }

    @Override
    public void onGotoRegisterFast() {
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onGotoRegisterFast");
        this.loginHelper.dismissLocalLoginDialog();
        // For tip type 33, RegisterLoginListener answers a cancel by rerunning checkLogin.
        this.loginHelper.showTipDialog(this.context, this.account, this.password, "", 33, this.loginCallBack);
    }

    @Override
    public void onBackPressed() {
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onBackPressed");
        // Unlike onFinishAuth, back does not close the local login dialog before reporting the
        // cancel; the cast again needs an Activity context.
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginCancel();
        }

        FwHelper.getInstance().showFloating((Activity) this.context, 4, this.loginCallBack);
    }

    @Override
    public void onLoginFailed() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onLoginSuccess(SdkUser user) {
        // The user must be non-null, since its name is logged before the dialog closes and the
        // user is forwarded.
        Logger.info("ShanyanHelper", "DlgLocalSYAuthLogin", "onLoginSuccess", "userName:" + user.userName);
        this.loginHelper.dismissLocalLoginDialog();
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginSuccess(user);
        }

    }
}
