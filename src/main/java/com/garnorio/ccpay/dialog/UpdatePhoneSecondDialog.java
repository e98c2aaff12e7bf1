/*
 * Second step of changing the phone number. The user types a new number, requests a code for it
 * through SecurityCode and confirms. SecondPhoneSubmitListener then passes both strings to the
 * verifier. Views are looked up on the dialog itself, and dismissing it clears the verifier.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.callback.OnTwoStringListener;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

public class UpdatePhoneSecondDialog extends BaseDialog {

    public UpdatePhoneSecondDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_phone_two;
    }

    /**
     * Receives the new phone number first and the code second.
     */
    OnTwoStringListener verifier;

    public void setVerifier(OnTwoStringListener verifier) {
        this.verifier = verifier;
    }

    @Override
    public void initViews(View rootView) {
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.lion_dlg_ll_input_phone);
        LinearLayout codeLayout = (LinearLayout) findViewById(R.id.lion_dlg_input_security_code_ll);
        EditText phoneInput = (EditText) findViewById(R.id.lion_dlg_input_phone);
        EditText codeInput = (EditText) findViewById(R.id.lion_dlg_input_security);
        TextView actionView = (TextView) findViewById(R.id.lion_dlg_tv_sure_bind);
        SecurityCode securityCode = (SecurityCode) findViewById(R.id.lion_dlg_get_security);
        // Unlike the first step, SecurityCode here reads the number the user is typing, not a
        // fixed display.
        securityCode.setPhoneView(phoneInput).setApiMethod("v3.user.sendUpdatePhoneSms");
        InputHelper.bindTextColorReset((TextView) phoneInput);
        InputHelper.bindTextColorReset((TextView) codeInput);
        // Moves the cursor to the end of any text the layout already put in the phone field.
        Selection.setSelection(phoneInput.getEditableText(), phoneInput.length());
        InputHelper.bindFocusBackground(phoneInput, phoneLayout);
        InputHelper.bindFocusBackground(codeInput, codeLayout);
        actionView.setOnClickListener(new SecondPhoneSubmitListener(this, phoneInput, codeInput));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the verifier means a click that arrives after dismiss reaches nobody.
        if (verifier != null) {
            verifier = null;
        }
    }
}
