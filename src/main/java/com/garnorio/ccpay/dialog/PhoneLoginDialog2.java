/*
 * A phone-number login dialog. The user enters a phone and an SMS code, or chooses registration,
 * account login, password recovery or a shortcut login. Each button gets a small listener class
 * that calls PhoneLoginListener3. The shared actionTaken flag records whether such an action ran,
 * and the dismiss listener reports onDismiss only when none did. Neither the back key nor an
 * outside touch closes the dialog, so it ends through those callbacks.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.text.LinkMovementHolder;
import com.garnorio.ccpay.utils.AppInfoUtils;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

public class PhoneLoginDialog2 extends BaseDialog {
    private LinearLayout phoneInputLayout;
    private LinearLayout securityCodeLayout;
    EditText phoneInput;
    EditText securityCodeInput;
    private String mPhone;
    /**
     * Shared with every listener class here. It may be null, and each listener checks it before
     * calling.
     */
    PhoneLoginListener3 callback;

    /**
     * Set to true by the phone-login, register, account-login and forgot-password listeners, and
     * read by PhoneLoginDismissListener.
     */
    boolean actionTaken;

    public PhoneLoginDialog2(Context context, String phone, PhoneLoginListener3 callback) {
        super(context);
        this.callback = callback;
        this.mPhone = phone;
        this.actionTaken = false;
        // 关闭监听
        setOnDismissListener(new PhoneLoginDismissListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_phone_login;
    }

    @Override
    protected void initViews(View dialogView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft keyboard, so
        // the inputs can be typed into.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //设置点击外部不可取消
        setCanceledOnTouchOutside(false);
        phoneInputLayout = (LinearLayout) findViewById(R.id.lion_dlg_ll_input_phone);
        securityCodeLayout = (LinearLayout) findViewById(R.id.lion_dlg_input_security_code_ll);
        phoneInput = (EditText) findViewById(R.id.lion_dlg_input_phone);
        securityCodeInput = (EditText) findViewById(R.id.lion_dlg_input_security);
        TextView tvGotoGame = (TextView) findViewById(R.id.lion_dlg_tv_goto_game);
        TextView tvGotoRegister = (TextView) findViewById(R.id.lion_dlg_goto_regiest);
        TextView tvRegister = (TextView) findViewById(R.id.lion_dlg_register_fast);
        TextView tvPrivacy = (TextView) findViewById(R.id.lion_dlg_login_protocol);
        TextView tvZhSdkLogin = (TextView) findViewById(R.id.lion_dlg_login_account_auth);
        TextView tvSdkLogin = (TextView) findViewById(R.id.lion_dlg_login_by_account);
        View close = findViewById(R.id.lion_dlg_login_close);
        //预留关闭按钮
        close.setVisibility(View.GONE);
        TextView tvForget = (TextView) findViewById(R.id.lion_dlg_forgot_pwd);
        //设置获取验证码
        SecurityCode getSecurText = (SecurityCode) dialogView.findViewById(R.id.lion_dlg_get_security);
        // The code button reads the number from phoneInput and requests the SMS with this login
        // action name.
        getSecurText.setPhoneView(phoneInput).setSmsAction("v3.user.sdk.loginByPhoneNumSendSms");
        //设置登录协议
        tvPrivacy.setMovementMethod(LinkMovementHolder.getInstance());
        tvPrivacy.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        tvPrivacy.setText(InputHelper.buildLoginAgreementText(mContext));
        // The given phone is prefilled only when it is non-empty and passes isPhoneNumber. The
        // cursor is placed after its last character.
        if (!TextUtils.isEmpty(mPhone) && InputHelper.isPhoneNumber(mPhone)) {
            phoneInput.requestFocus();
            phoneInput.setText(mPhone);
            phoneInput.setSelection(mPhone.length());
        }
        //处理焦点失去得到
        InputHelper.bindFocusBackground(phoneInput, phoneInputLayout);
        InputHelper.bindFocusBackground(securityCodeInput, securityCodeLayout);
        //关闭
        close.setOnClickListener(new PhoneLoginCloseListener(this));
        //跳过去游戏
        tvGotoGame.setOnClickListener(new PhoneLoginGotoGameListener(this));
        //跳去注册账号，已有账号登录
        tvGotoRegister.setOnClickListener(new PhoneLoginGotoRegisterListener(this));
        //找回密码
        tvForget.setOnClickListener(new PhoneLoginForgotPwdListener(this));
        //一键完成注册
        tvRegister.setOnClickListener(new PhoneLoginRegisterFastListener(this));
        tvSdkLogin.setOnClickListener(new PhoneLoginByAccountListener(this));
        // The shortcut login link shows only when a specific package is installed at version code
        // 2020061814 or higher. Older or missing installs hide it.
        PackageInfo pkInfo = AppInfoUtils.getPackageInfo(mContext, "com.garnorio.market", 0);
        if (pkInfo != null) {
            if (pkInfo.versionCode < 2020061814) {
                // 取消登陆快捷入口
                tvZhSdkLogin.setVisibility(View.GONE);
            } else {
                // 新增渠道登陆快捷入口
                tvZhSdkLogin.setVisibility(View.VISIBLE);
            }
        } else {
            tvZhSdkLogin.setVisibility(View.GONE);
        }
        tvZhSdkLogin.setOnClickListener(new PhoneLoginAccountAuthListener(this));
    }

    /**
     * 转发给普通登录方式
     *
     * @param account
     * @param uid
     * @param token
     * @param timeStamp
     */
    public void forwardLogin(String account, String uid, String token, String timeStamp) {
        // Passes credentials obtained elsewhere to onLogin. Unlike the button listeners, it leaves
        // actionTaken unchanged.
        if (callback != null) {
            callback.onLogin(account, uid, token, timeStamp);
        }
    }

    /**
     * The empty body means the back key neither cancels nor dismisses this dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
