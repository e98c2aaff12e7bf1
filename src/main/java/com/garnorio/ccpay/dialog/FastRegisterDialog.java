/*
 * Registration dialog whose two pages share one container. Tab clicks call selectPage to toggle
 * which page is visible. submit reads that visibility to choose username or phone registration and
 * checks the fields with InputHelper. If the checks pass, it calls onRequestStart and posts the
 * request with a RegisterCallback, which reports onRequestFinish and the outcome back to the
 * listener. The listener is optional: without one, back closes the dialog and a successful
 * registration is not passed on.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.RegisterByPhone;
import com.garnorio.ccpay.request2.RegisterByUsername;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.pay.sdk.lion.R;

/**
 * 注册对话框：账号注册（用户名 + 密码）与手机注册（手机号 + 验证码 + 密码）两页
 */
public class FastRegisterDialog extends BaseDialog {

    /**
     * May be null. Every use below checks for null first.
     */
    LoginDialogListener listener;

    /**
     * Whichever page is visible decides the registration mode in submit.
     */
    View accountPage;
    View phonePage;
    TextView accountTab;
    TextView phoneTab;

    public FastRegisterDialog(Context context) {
        super(context);
        // Touching outside never closes this dialog. Only back or the close button do.
        setCanceledOnTouchOutside(false);
    }

    public void setListener(LoginDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_fast_regiest;
    }

    @Override
    public void onBackPressed() {
        // 回到打开注册框的对话框（由 listener 关闭本框）
        if (listener != null) {
            listener.onLoginCancel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initViews(View view) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with the EditTexts in this
        // dialog window.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ViewGroup pages = (ViewGroup) view.findViewById(R.id.lion_dlg_fast_register_viewpager);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching and then added explicitly, so both pages sit in the container
        // and only their visibility changes.
        accountPage = inflater.inflate(R.layout.lion_dlg_register_account, pages, false);
        phonePage = inflater.inflate(R.layout.lion_dlg_register_phone, pages, false);
        pages.addView(accountPage);
        pages.addView(phonePage);
        accountTab = (TextView) view.findViewById(R.id.lion_register_account);
        phoneTab = (TextView) view.findViewById(R.id.lion_register_phone);
        accountTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(true);
            }
        });
        phoneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPage(false);
            }
        });
        // Starts on the account page. submit relies on exactly one page being visible, which this
        // call guarantees.
        selectPage(true);

        // The phone field is passed to the SecurityCode view together with the SMS action string
        // "v3.user.sendRegisterSms".
        EditText phoneInput = (EditText) phonePage.findViewById(R.id.lion_dlg_input_phone);
        ((SecurityCode) phonePage.findViewById(R.id.lion_dlg_get_security)).setPhoneInput(phoneInput).setSmsAction("v3.user.sendRegisterSms");
        InputHelper.bindTextColorReset(phoneInput);
        InputHelper.bindTextColorReset((TextView) accountPage.findViewById(R.id.lion_dlg_edit_input_account));
        // Both pages use the same password ids, so each toggle is bound to the field found inside
        // its own page.
        InputHelper.bindPasswordToggle(accountPage.findViewById(R.id.lion_dlg_edit_account_pwd_scan), pwdInput(accountPage));
        InputHelper.bindPasswordToggle(phonePage.findViewById(R.id.lion_dlg_edit_account_pwd_scan), pwdInput(phonePage));

        TextView protocol = (TextView) view.findViewById(R.id.lion_dlg_login_protocol);
        // LinkMovementMethod makes the links in the agreement text clickable.
        protocol.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        protocol.setText(InputHelper.buildRegisterAgreementText(mContext));

        view.findViewById(R.id.lion_dlg_tv_goto_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        view.findViewById(R.id.lion_dlg_forgot_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgotPassword();
                }
            }
        });
        view.findViewById(R.id.lion_dlg_login_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button goes through onBackPressed, so it behaves exactly like the back
                // key.
                onBackPressed();
            }
        });
    }

    /**
     * true shows the account page and selects its tab; false does the opposite. One page and one
     * tab are active at a time.
     */
    final void selectPage(boolean account) {
        accountPage.setVisibility(account ? View.VISIBLE : View.GONE);
        phonePage.setVisibility(account ? View.GONE : View.VISIBLE);
        accountTab.setSelected(account);
        phoneTab.setSelected(!account);
    }

    /**
     * The id exists on both pages, so the search is limited to the given page.
     */
    private static EditText pwdInput(View page) {
        return (EditText) page.findViewById(R.id.lion_dlg_edit_account_pwd);
    }

    /**
     * 校验当前页的输入，通过后发注册请求；不通过时提示并留在对话框
     */
    final void submit() {
        // The mode comes from page visibility, not from the tabs' selected state.
        boolean byAccount = accountPage.getVisibility() == View.VISIBLE;
        View page = byAccount ? accountPage : phonePage;
        EditText pwd = pwdInput(page);
        if (byAccount) {
            EditText account = (EditText) page.findViewById(R.id.lion_dlg_edit_input_account);
            // Short-circuit order means the password length is checked only after the account
            // passes. On any failure no request is sent and onRequestStart is not called.
            if (!InputHelper.isAccountValid(account) || !InputHelper.isPasswordLengthValid(pwd)) {
                return;
            }
            requestStart();
            // The account is trimmed but the password is sent raw, so " bob " becomes "bob" while
            // spaces in the password are kept.
            new RegisterByUsername(mContext, InputHelper.getTrimmedText(account), pwd.getText().toString(), new RegisterCallback()).postRequest();
        } else {
            EditText phone = (EditText) page.findViewById(R.id.lion_dlg_input_phone);
            EditText code = (EditText) page.findViewById(R.id.lion_dlg_input_security);
            // Checked in order: phone, then code, then password. The first one that fails stops
            // submit.
            if (!InputHelper.validatePhoneView(phone) || !InputHelper.isVerificationCodeValid(code)
                    || !InputHelper.isPasswordLengthValid(pwd)) {
                return;
            }
            requestStart();
            // Phone and code are trimmed, and the password is passed untrimmed, as on the account
            // page.
            new RegisterByPhone(mContext, InputHelper.getTrimmedText(phone), InputHelper.getTrimmedText(code), pwd.getText().toString(), new RegisterCallback()).postRequest();
        }
    }

    /**
     * Paired with onRequestFinish, which RegisterCallback calls on both success and failure.
     */
    private void requestStart() {
        if (listener != null) {
            listener.onRequestStart();
        }
    }

    /**
     * 市场授权登录的结果回传
     */
    public void callbackRegister(String account, String password, String token, String number) {
        // Forwards the four values unchanged. Nothing happens when no listener is set.
        if (listener != null) {
            listener.onRegisterSubmit(account, password, token, number);
        }
    }

    private final class RegisterCallback extends HttpCallback {

        @Override
        public void onSuccess(Object result) {
            // super runs before the listener is told.
            super.onSuccess(result);
            if (listener != null) {
                listener.onRequestFinish();
                ToastHelper.showLongToast(mContext, mContext.getString(R.string.lion_toast_register_success));
                // result is cast to ApiResult, and its second field to SdkUser. The success toast
                // is shown only when a listener exists.
                listener.onLoginSuccess((SdkUser) ((ApiResult) result).second);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            super.onFailure(code, msg);
            if (listener != null) {
                listener.onRequestFinish();
            }
            // The failure toast shows the message passed to onFailure and appears even without a
            // listener.
            ToastHelper.showLongToast(mContext, msg);
        }
    }
}
