/*
 * A dialog that asks the user to bind a phone number, with a phone field, a code field whose
 * send-code control reads the phone field, a bind button and a skip button. The bind button goes
 * through BindPhoneConfirmListener to requestBindPhone, and that request's callback reports
 * success, a required follow-up or a failure. Skip and cancel report straight to
 * BindPhoneListener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.request2.UpdatePhone;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

public class BindPhoneDialog extends BaseDialog {

    /**
     * These fields are package-visible so the listener classes in this package can read the inputs
     * and the listener.
     */
    EditText phoneInput;
    EditText securityInput;
    BindPhoneListener listener;

    private LinearLayout phoneLayout;
    private LinearLayout securityLayout;

    public BindPhoneDialog(Context context, BindPhoneListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_bind_phone;
    }

    @Override
    protected void initViews(View view) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for the dialog's text
        // fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);
        // 初始化手机输入框控件
        phoneLayout = (LinearLayout) view.findViewById(R.id.lion_dlg_ll_input_phone);
        securityLayout = (LinearLayout) view.findViewById(R.id.lion_dlg_input_security_code_ll);
        phoneInput = (EditText) view.findViewById(R.id.lion_dlg_input_phone);
        securityInput = (EditText) view.findViewById(R.id.lion_dlg_input_security);
        // 设置获取验证码控件
        SecurityCode getSecurity = (SecurityCode) view.findViewById(R.id.lion_dlg_get_security);
        // The send-code control takes its number from phoneInput and is given this action name for
        // the SMS request.
        getSecurity.setPhoneInput(phoneInput).setSmsAction("v3.user.sendUpdatePhoneSms");
        // 设置手机输入框焦点改变监听
        InputHelper.bindFocusBackground(phoneInput, phoneLayout);
        // 设置验证码焦点改变监听
        InputHelper.bindFocusBackground(securityInput, securityLayout);
        view.findViewById(R.id.lion_dlg_login_bind_phone_immediately).setOnClickListener(new BindPhoneConfirmListener(this));
        view.findViewById(R.id.lion_dlg_login_not_bind_phone).setOnClickListener(new BindPhoneSkipListener(this));

        setOnCancelListener(new BindPhoneCancelListener(this));
    }

    /**
     * 绑定手机号请求
     *
     * @param phone       当前手机号码
     * @param securityStr 当前输入的验证码
     */
    final void requestBindPhone(String phone, String securityStr) {
        // The phone and code are also kept in the callback, so they can be handed to the listener
        // when the server answers with code 1009.
        new UpdatePhone(getContext(), "", "", phone, securityStr, new BindPhoneRequestCallback(this, phone, securityStr)).postRequest();
    }

}
