/*
 * Asks the user to bind a phone number to the account in userInfo by confirming an SMS
 * verification code. initViews shows a notice worded by whether the user has recharged, a disabled
 * field with the masked phone, and an editable field filled with the full phone. It also sets up a
 * SecurityCode view that is given the editable field. The confirm button checks the code and calls
 * requestUpdatePhone, whose UpdatePhoneCallback reports to the listener. Last step and cancelling
 * both call onLastStep. setUserInfo must be called before the dialog is shown, because initViews
 * reads it without a null check.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.view.SecurityCode;
import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.request2.BindPhoneRequest;
import com.garnorio.ccpay.utils.InputHelper;

public class SwitchAccountDialog extends BaseDialog {

    AuthInfo userInfo;
    private String phoneNumber;
    SwitchAccountListener listener;

    private LinearLayout phoneLayout1;
    private LinearLayout phoneLayout2;
    private LinearLayout securityCodeLayout;
    private EditText maskedPhoneEdit;
    private EditText newPhoneEdit;
    /**
     * Package-visible so BindPhoneConfirmClickListener can read the code and make the field
     * focusable.
     */
    EditText securityCodeEdit;

    public SwitchAccountDialog(Context context) {
        super(context);
    }

    public SwitchAccountDialog setUserInfo(AuthInfo info) {
        this.userInfo = info;
        return this;
    }

    public SwitchAccountDialog setPhoneNumber(String number) {
        this.phoneNumber = number;
        return this;
    }

    public SwitchAccountDialog setListener(SwitchAccountListener l) {
        this.listener = l;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return com.garnorio.pay.sdk.lion.R.layout.lion_dlg_switch_account_new;
    }

    @Override
    protected void initViews(View v) {
        // Let the input fields bring up the soft keyboard
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Touches outside are ignored; cancelling still runs SwitchAccountCancelListener.
        this.setCanceledOnTouchOutside(false);

        phoneLayout1 = (LinearLayout) v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_input_phone_layout_1);
        phoneLayout2 = (LinearLayout) v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_input_phone_layout_2);
        securityCodeLayout = (LinearLayout) v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_input_security_code_ll);
        // Both phone layouts hold a view with the same id, so each field is looked up inside its
        // own layout instead of from v.
        maskedPhoneEdit = (EditText) phoneLayout1.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_input_phone);
        newPhoneEdit = (EditText) phoneLayout2.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_input_phone);
        securityCodeEdit = (EditText) securityCodeLayout.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_input_security);

        InputHelper.bindFocusBackground(maskedPhoneEdit, phoneLayout1);
        InputHelper.bindFocusBackground(newPhoneEdit, phoneLayout2);
        InputHelper.bindFocusBackground(securityCodeEdit, securityCodeLayout);

        TextView notice = (TextView) v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_switch_account_notice);
        // Both strings take userInfo.userName as their only format argument.
        String message = userInfo.hasRecharged()
                ? mContext.getString(com.garnorio.pay.sdk.lion.R.string.lion_dlg_switch_account_bind_phone_recharge_notice, userInfo.userName)
                : mContext.getString(com.garnorio.pay.sdk.lion.R.string.lion_dlg_switch_account_bind_phone_not_recharge_notice, userInfo.userName);
        notice.setText(message);

        maskedPhoneEdit.setEnabled(false);
        // An empty or null phone leaves both fields with their layout text; a phone shorter than
        // seven characters makes substring throw.
        if (!TextUtils.isEmpty(userInfo.phone)) {
            // Hide the middle digits of the phone number
            String masked = userInfo.phone.substring(0, 3) + "****" + userInfo.phone.substring(7);
            // For example, 12345678901 shows here as 123****8901, while the editable field gets
            // all eleven digits.
            maskedPhoneEdit.setText(masked);
            newPhoneEdit.setText(userInfo.phone);
        }

        SecurityCode securityCode = (SecurityCode) v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_get_security);
        // Given newPhoneEdit rather than the masked field as its phone input, along with the SMS
        // action string.
        securityCode.setPhoneInput(newPhoneEdit).setSmsAction("v3.user.sendUpdatePhoneSms");

        v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_switch_account_last_step).setOnClickListener(new LastStepClickListener(this));
        v.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_switch_account_bind_phone_confirm).setOnClickListener(new BindPhoneConfirmClickListener(this));
        this.setOnCancelListener(new SwitchAccountCancelListener(this));
    }

    final void requestUpdatePhone(String code) {
        // The code is sent as an Integer, so non-digit text makes Integer.valueOf throw
        // NumberFormatException, and leading zeros are lost: "04821" becomes 4821. The request
        // identifies the user by userInfo.userId and passes no phone number from the dialog.
        new BindPhoneRequest(mContext, userInfo.userId, Integer.valueOf(code),
                new UpdatePhoneCallback(this)).postRequest();
    }
}
