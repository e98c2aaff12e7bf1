/*
 * Dialog for changing the password, with fields for the old password, the new one and a repeat of
 * the new one. initViews gives each field the same wiring: a toggle button, a text-colour reset
 * and a focus background on its row. It then hooks the confirm button to PasswordSubmitListener
 * and the close button to PasswordCloseListener. The input fields are package-private because the
 * submit listener reads them.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;

public class UpdatePasswordDialog extends BaseDialog {
    /**
     * Receives the old and new passwords once every check in PasswordSubmitListener passes.
     */
    PasswordCallback callback;
    EditText newPasswordInput;
    EditText oldPasswordInput;
    EditText secondPasswordInput;

    public UpdatePasswordDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_password;
    }

    public UpdatePasswordDialog setCallback(PasswordCallback cb) {
        this.callback = cb;
        return this;
    }

    private LinearLayout oldPwdLayout;
    private LinearLayout newPwdLayout;
    private LinearLayout secondPwdLayout;

    @Override
    public void initViews(View rootView) {
        // Clearing this flag lets the input method attach to the password fields inside this
        // dialog window.
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // Each row layout is handed to InputHelper together with its field, so the row can react
        // to that field's focus.
        oldPwdLayout = (LinearLayout) rootView.findViewById(R.id.lion_dlg_input_old_pwd_layout);
        oldPasswordInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_old_pwd);
        InputHelper.bindPasswordToggle(rootView.findViewById(R.id.lion_dlg_input_scan_old_pwd), oldPasswordInput);
        InputHelper.bindTextColorReset((TextView) oldPasswordInput);
        InputHelper.bindFocusBackground(oldPasswordInput, oldPwdLayout);

        newPwdLayout = (LinearLayout) rootView.findViewById(R.id.lion_dlg_input_new_pwd_layout);
        newPasswordInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_new_pwd);
        InputHelper.bindPasswordToggle((ImageView) rootView.findViewById(R.id.lion_dlg_input_scan_new_pwd), newPasswordInput);
        InputHelper.bindTextColorReset((TextView) newPasswordInput);
        InputHelper.bindFocusBackground(newPasswordInput, newPwdLayout);

        secondPwdLayout = (LinearLayout) rootView.findViewById(R.id.lion_dlg_input_second_pwd_layout);
        secondPasswordInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_second_pwd);
        InputHelper.bindPasswordToggle((ImageView) rootView.findViewById(R.id.lion_dlg_input_scan_second), secondPasswordInput);
        InputHelper.bindTextColorReset((TextView) secondPasswordInput);
        InputHelper.bindFocusBackground(secondPasswordInput, secondPwdLayout);

        // Both buttons are looked up on rootView, so the layout must contain these ids or
        // setOnClickListener throws NullPointerException.
        rootView.findViewById(R.id.lion_dlg_sure).setOnClickListener(new PasswordSubmitListener(this));
        rootView.findViewById(R.id.lion_dlg_close).setOnClickListener(new PasswordCloseListener(this));
    }
}
