/*
 * Handles the phone login dialog's actions by closing it and moving to the next screen through
 * LoginHelper, carrying the stored context, register info, SDK listener and phone number. The
 * register and account-authorization actions leave the dialog open. Register starts an auth check
 * with origin 41 when the network is up, and account authorization is launched directly. Closing
 * the dialog cancels login and shows the floating view.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;

class PhoneLoginDialogListener implements PhoneLoginListener3 {
    final LoginHelper loginHelper;
    final Context context;
    final LoginAccount registerInfo;
    final SdkLoginListener loginCallBack;
    final String number;

    PhoneLoginDialogListener(LoginHelper loginHelper, Context context, LoginAccount registerInfo, SdkLoginListener loginCallBack, String number) {
        this.loginHelper = loginHelper;
        this.context = context;
        this.registerInfo = registerInfo;
        this.loginCallBack = loginCallBack;
        this.number = number;
    }

    @Override
    public void onPhoneLogin(String account, String password) {
        this.loginHelper.dismissAccountDialog();
        // Logging in by name uses the account and password typed into the dialog.
        this.loginHelper.showLoggingInByName(this.context, account, password, this.registerInfo, this.loginCallBack);
    }

    @Override
    public void onGotoRegister() {
        Logger.info("ShanyanHelper", "DlgPhoneLogin", "onGotoRegister");
        boolean netAvail = NetworkUtil.isNetworkAvailable(this.context);
        if (netAvail) {
            // The account and password are empty here; only the stored number is carried into the
            // check.
            this.loginHelper.startAuthCheck(this.context, 41, "", "", this.number, this.loginCallBack);
        } else {
            ToastHelper.showLongToast(this.context, this.context.getString(R.string.lion_toast_get_config_fail));
        }

    }

    @Override
    public void onRegisterFast() {
        this.loginHelper.dismissAccountDialog();
        // Type 31 is the value for which RegisterLoginListener answers a cancel with
        // showAccountDialog, the dialog closed here.
        this.loginHelper.showTipDialog(this.context, "", "", this.number, 31, this.loginCallBack);
    }

    @Override
    public void onAccountAuth() {
        AuthHelper.startAccountAuthorization(this.context);
    }

    @Override
    public void onLogin(String account, String password, String token, String number) {
        this.loginHelper.dismissAccountDialog();
        // This uses login type 21 with the retry flag set to false; the token argument is not
        // passed on.
        this.loginHelper.showLoggingInForRetry(this.context, account, number, this.registerInfo, 21, false, this.loginCallBack);
    }

    @Override
    public void onLoginByAccount() {
        this.loginHelper.dismissAccountDialog();
        // Opens the account login dialog empty rather than prefilled with the phone number.
        this.loginHelper.showDlgLogin(this.context, "", "", this.registerInfo, this.loginCallBack);
    }

    @Override
    public void onForgotPassword() {
        this.loginHelper.dismissAccountDialog();
        // Opens bind dialog type 12 with every text argument empty.
        this.loginHelper.showBindDialog(this.context, "", "", "", 12, this.loginCallBack);
    }

    @Override
    public void onClose() {
        // The steps run in order: the dialog closes, the SDK listener learns of the cancel, and
        // then the floating view is shown with type 2. The cast requires the context to be an
        // Activity.
        this.loginHelper.dismissAccountDialog();
        Logger.info("ShanyanHelper", "showDlgPhoneLogin", "closeDlgLogin");
        if (this.loginCallBack != null) {
            this.loginCallBack.onLoginCancel();
        }

        FwHelper.getInstance().showFloating((Activity) this.context, 2, this.loginCallBack);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
