/*
 * Turns each event of the auth page opened by LoginCheckCallback into a next step through
 * LoginHelper, reading context, credentials, register info and listener from the parent
 * LoginCheckCallback. Success and cancel are reported to the caller's listener. Failure or picking
 * another login type falls back to the ordinary login dialog, and the register and forgot-password
 * choices open the matching dialogs. The loading dialog shown before the page opens is closed when
 * it opens, fails or is dismissed.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;

import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccsdk.SdkUser;

class ShanyanAuthCallback implements SyAuthDialogCallback {

    final LoginCheckCallback parent;
    ShanyanAuthCallback(LoginCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onLoginSuccess(final SdkUser user) {
        Logger.info("ShanyanHelper", "shanyan", "onLoginSuccess");

        // The listener may be null, so success is reported only when one was given.
        if (null != parent.loginCallBack) {
            parent.loginCallBack.onLoginSuccess(user);
        }
    }

    @Override
    public void onOpenAuthActivity() {
        Logger.info("ShanyanHelper", "shanyan", "openLoginAuthActivity");
        // The cast requires the parent's context to be an Activity.
        CCPaySdk.getInstance().dismissFloating((Activity) parent.context);
        parent.loginHelper.dismissLoading();
    }

    @Override
    public void onOtherLoginType() {
        Logger.info("ShanyanHelper", "shanyan", "onOtherLoginType");
        // The auth page is finished before the login dialog opens in its place.
        ShanyanLoginManager.getInstance().finishAuthActivity();
        parent.loginHelper.showDlgLogin(parent.context, parent.account, parent.password, parent.registerInfo, parent.loginCallBack);

    }

    @Override
    public void onFinishAuth() {
        Logger.info("ShanyanHelper", "shanyan", "onFinishAuthActivity");
        if (null != parent.loginCallBack) {
            parent.loginCallBack.onLoginCancel();
        }
        // The floating view is shown again with code 3 after a cancel, even when no listener was
        // given; onBackPressed does the same.
        FwHelper.getInstance().showFloating((Activity) parent.context, 3, parent.loginCallBack);
    }
    

    @Override
    public void onGotoRegister() {
        Logger.info("ShanyanHelper", "shanyan", "onGotoRegister");
        // Auto-registration runs only when NetworkUtil allows it, with scene 42 and an empty
        // token; otherwise a long toast is shown and the auth page is not finished.
        if (NetworkUtil.canAutoRegister(parent.context)) {
            parent.loginHelper.startAuthCheck(parent.context, 42, parent.account, parent.password, "", parent.loginCallBack);
        } else {
            ToastHelper.showLongToast(parent.context, parent.context.getString(R.string.lion_toast_auto_register_fail));
        }
    }
    

    @Override
    public void onForgetPwd() {
        Logger.info("ShanyanHelper", "shanyan", "onForgetPwd");
        ShanyanLoginManager.getInstance().finishAuthActivity();
        // Code 17 means that cancelling the bind dialog runs checkLogin again through
        // RetryCallback. This path gets the helper from LoginHelper.getInstance instead of
        // parent.loginHelper.
        LoginHelper.getInstance().showBindDialog(parent.context, parent.account, parent.password, "", 17, parent.loginCallBack);
    }

    @Override
    public void onGotoRegisterFast() {
        Logger.info("ShanyanHelper", "shanyan", "onGotoRegisterFast");
        ShanyanLoginManager.getInstance().finishAuthActivity();
        // Type 32 is the value RetryCallback also uses for result code 15.
        parent.loginHelper.showTipDialog(parent.context, parent.account, parent.password, "", 32, parent.loginCallBack);
    }
    

    @Override
    public void onLoginFailed() {
        Logger.info("ShanyanHelper", "shanyan", "onLoginFailed");
        parent.loginHelper.dismissLoading();
        parent.loginHelper.showDlgLogin(parent.context, parent.account, parent.password, parent.registerInfo, parent.loginCallBack);
    }

    @Override
    public void onDismiss() {
        parent.loginHelper.dismissLoading();
    }

    @Override
    public void onBackPressed() {
        Logger.info("ShanyanHelper", "shanyan", "onBackPressed");
        if (null != parent.loginCallBack) {
            parent.loginCallBack.onLoginCancel();
        }
        FwHelper.getInstance().showFloating((Activity) parent.context, 3, parent.loginCallBack);
    }

}
