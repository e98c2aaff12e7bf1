/*
 * Click handler shared by a ConfirmDialog's two buttons. The positive button calls the dialog's
 * confirmListener, and the other button dismisses the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class ButtonClickListener implements
        android.view.View.OnClickListener {

    final ConfirmDialog dialog;

    final boolean isConfirmButton;

    ButtonClickListener(ConfirmDialog holder, boolean isPositive) {
        super();
        this.dialog = holder;
        this.isConfirmButton = isPositive;
    }

    @Override
    public void onClick(View v) {
        if (this.isConfirmButton) {
            if (this.dialog.confirmListener != null) {
                // Confirming does not dismiss the dialog. With no confirmListener, the click does
                // nothing.
                this.dialog.confirmListener.onConfirm();
            }
        } else {
            this.dialog.dismiss();
        }
    }
}
