/*
 * First step of changing the bound phone number. It shows the current number and lets the user
 * request a code for it through a SecurityCode view. The entered code is then sent to a
 * PhoneCallback. The back key cannot cancel the dialog, and dismissing it drops the callback.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

public class UpdatePhoneDialog extends BaseDialog {
    PhoneCallback callback;
    private String phoneNumber;

    public UpdatePhoneDialog(Context context, String phone) {
        super(context);
        this.phoneNumber = phone;
        // With cancel turned off, no cancel path closes this dialog; the close button wired below
        // is the dismiss path set up here.
        setCancelable(false);
    }

    public void setCallback(PhoneCallback cb) {
        this.callback = cb;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone;
    }

    @Override
    public void initViews(View rootView) {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ((TextView) findViewById(R.id.lion_dlg_tv_phone_notice)).setText(R.string.lion_dlg_bind_phone_notice_1);
        TextView phoneNumberView = (TextView) rootView.findViewById(R.id.lion_dlg_tv_bind_phonenum);
        if (!TextUtils.isEmpty(phoneNumber)) {
            // A null or empty number leaves the layout's own text in place.
            phoneNumberView.setText(phoneNumber);
        }
        LinearLayout codeInputLayout = (LinearLayout) rootView.findViewById(R.id.lion_dlg_input_security_code_ll);
        EditText codeInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_security);
        SecurityCode securityCode = (SecurityCode) rootView.findViewById(R.id.lion_dlg_get_security);
        // SecurityCode reads the number from the same view that displays it, and is told which
        // server method name to use.
        securityCode.setPhoneView(phoneNumberView).setApiMethod("v3.user.sendSmsToCurrentPhone");
        InputHelper.bindTextColorReset((TextView) codeInput);
        InputHelper.bindFocusBackground(codeInput, codeInputLayout);
        TextView confirmView = (TextView) rootView.findViewById(R.id.lion_dlg_sure);
        confirmView.setText(R.string.lion_dlg_bind_phone_notice_2);
        // The listener receives the code field directly because the dialog keeps no field for it.
        confirmView.setOnClickListener(new PhoneSubmitListener(this, codeInput));
        TextView cancelView = (TextView) rootView.findViewById(R.id.lion_dlg_close);
        cancelView.setOnClickListener(new PhoneCloseListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback = null;
        }
    }
}
