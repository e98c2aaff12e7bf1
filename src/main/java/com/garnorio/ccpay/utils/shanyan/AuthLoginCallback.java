/*
 * Receives the SDK's token and page events for one openShanyanLoginAuth call. With a token, it
 * either binds the phone or logs in on the server. The bind flag fixed at construction decides
 * which path is taken. The owner supplies the context, and the request callbacks read owner and
 * loginListener back through this object.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.text.TextUtils;

import com.garnorio.ccpay.LoginAuthCallback;
import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.request2.BindPhoneRequest2;
import com.garnorio.ccpay.request2.LoginByFlashRequest;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastHelper;

class AuthLoginCallback implements LoginAuthCallback {

    /**
     * true为绑定手机号 false是正常流程闪验登录
     */
    final boolean isBindFlow;

    final SyAuthDialogCallback loginListener;

    final ShanyanLoginManager owner;

    AuthLoginCallback(ShanyanLoginManager shanyanLoginManager, boolean isBindFlow, SyAuthDialogCallback loginListener) {
        this.owner = shanyanLoginManager;
        this.isBindFlow = isBindFlow;
        this.loginListener = loginListener;
    }

    @Override
    public void onTokenResult(String token, boolean finishAuth) {
        Logger.info("ShanyanHelper", "====openShanyanLoginAuth====", token);
        // An empty token also arrives from openLoginAuth2 as ("", false) when phone info is not
        // ready. In that case the bind flow opens the SMS page and the listener is dismissed, with
        // no toast.
        if (TextUtils.isEmpty(token)) {
            // 闪验获取token失败
            if (finishAuth) {
                ShanyanLoginManager.getInstance().finishAuthActivity();
                ToastHelper.showLongToastRes(owner.mContext, R.string.lion_shanyan_login_fail);
            }
            // 手动正常短信绑定手机号
            if (isBindFlow) {
                AuthHelper.startBindPhoneQrCode(owner.mContext);
            } else {
                if (loginListener != null) {
                    loginListener.onLoginFailed();
                }
            }
            // 取栈 失败 关闭半透明页面 防止出现页面悬空
            if (!finishAuth) {
                if (loginListener != null) {
                    loginListener.onDismiss();
                }
            }
        } else {
            // The token goes to the server for binding (BindOneKeyCallback) or for login
            // (ProtocolLoginCallback). Neither path closes the auth page here; those callbacks do
            // it.
            if (isBindFlow) {
                // 利用token进行手机绑定
                BindPhoneRequest2 bindPhoneRequest = new BindPhoneRequest2(owner.mContext, token, "", new BindOneKeyCallback(this));
                bindPhoneRequest.postRequest();
            } else {
                // 前往真的进行服务端闪验一键登录
                LoginByFlashRequest requestProtocolLogin = new LoginByFlashRequest(owner.mContext, token, new ProtocolLoginCallback(this));
                requestProtocolLogin.postRequest();
            }
        }

    }

    @Override
    public void onAuthSuccess() {
        if (loginListener != null) {
            loginListener.onOpenAuthActivity();
        }
    }

    @Override
    public void onDismiss() {
        if (loginListener != null) {
            loginListener.onDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (loginListener != null) {
            loginListener.onBackPressed();
        }
        // Pressing back also re-publishes the phone-bind state, which only happens in the bind
        // flow while a user is logged in.
        owner.syncPhoneBindState();
    }
}
