/*
 * One-tap login from saved data. initViews masks the saved phone number, shows the agreement text
 * and tells the listener the auth screen is open. The login button posts a LoginByTokenRequest
 * with the saved token and reports the result. Every other button only forwards to
 * SyAuthDialogListener and never closes the dialog. The listener is used without null checks, so
 * it must be non-null.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.LoginByTokenRequest;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.pay.sdk.lion.R;

/**
 * 本地一键登录框：用上次一键登录保存的手机号与凭证登录，不再拉起运营商授权页
 */
public class LocalLoginDialog extends BaseDialog {

    private final LoginResultBean loginResult;
    private final boolean canBackFinish;
    /**
     * Must be non-null, because every callback path calls it directly.
     */
    final SyAuthDialogListener listener;

    public LocalLoginDialog(Context context, LoginResultBean loginResult, boolean canBackFinish, SyAuthDialogListener listener) {
        super(context);
        this.loginResult = loginResult;
        this.canBackFinish = canBackFinish;
        this.listener = listener;
        // Touching outside never closes this dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_local_sy_auth_login;
    }

    /**
     * 返回键只回报取消；canBackFinish 为 true 时同时关闭本框
     */
    @Override
    public void onBackPressed() {
        // The listener is told first. The dialog closes only when canBackFinish is true.
        listener.onBackPressed();
        if (canBackFinish) {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews(View view) {
        // A null phone is treated as empty. Numbers of 11 or more characters keep the first 3 and
        // everything from index 7, joined by "****", so "12345678901" shows "123****8901". Shorter
        // values are shown whole.
        String phone = loginResult.phone == null ? "" : loginResult.phone;
        ((TextView) view.findViewById(R.id.lion_dlg_sy_auth_phone)).setText(phone.length() >= 11
                ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        TextView privacy = (TextView) view.findViewById(R.id.lion_dlg_sy_auth_privacy);
        privacy.setMovementMethod(LinkMovementMethod.getInstance());
        // protocolName is passed for both arguments.
        privacy.setText(InputHelper.buildFlashLoginAgreementText(mContext, loginResult.protocolName, loginResult.protocolName));
        // Called while the views are built, before any button is pressed.
        listener.onOpenAuthActivity();

        view.findViewById(R.id.lion_dlg_sy_auth_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click posts a new request with the saved token and the fixed value 4.
                new LoginByTokenRequest(mContext, loginResult.token, 4, new HttpCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // result is cast to ApiResult, and its second field to SdkUser.
                        listener.onLoginSuccess((SdkUser) ((ApiResult) result).second);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // The toast uses a fixed string resource and ignores code and msg. The
                        // listener is then told the login failed.
                        ToastHelper.showLongToastRes(mContext, R.string.lion_shanyan_login_fail);
                        listener.onLoginFailed();
                    }
                }).postRequest();
            }
        });
        view.findViewById(R.id.lion_shanyan_other_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the buttons below only forward to the listener. Closing the dialog is
                // left to it.
                listener.onOtherLoginType();
            }
        });
        view.findViewById(R.id.lion_shanyan_goto_regiest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGotoRegister();
            }
        });
        view.findViewById(R.id.lion_shanyan_register_fast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGotoRegisterFast();
            }
        });
        view.findViewById(R.id.layout_actionbar_shanyan_forgot_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onForgetPwd();
            }
        });
        view.findViewById(R.id.layout_actionbar_shanyan_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFinishAuth();
            }
        });
    }
}
