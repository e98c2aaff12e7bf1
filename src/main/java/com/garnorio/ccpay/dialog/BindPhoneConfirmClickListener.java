/*
 * Handles the confirm tap in SwitchAccountDialog. The code is read only after InputHelper accepts
 * the field. The keyboard is then hidden and the code is passed to requestUpdatePhone.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.KeyboardUtils;

class BindPhoneConfirmClickListener implements View.OnClickListener {

    final SwitchAccountDialog dialog;

    BindPhoneConfirmClickListener(SwitchAccountDialog d) {
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        // With an invalid code the field is made focusable again and nothing is sent.
        if (!InputHelper.isVerificationCodeValid(dialog.securityCodeEdit)) {
            dialog.securityCodeEdit.setFocusable(true);
            dialog.securityCodeEdit.setFocusableInTouchMode(true);
            return;
        }
        String code = dialog.securityCodeEdit.getText().toString();
        KeyboardUtils.hideSoftInput(dialog.mContext, dialog.securityCodeEdit);
        dialog.requestUpdatePhone(code);
    }
}
