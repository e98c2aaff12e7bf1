/*
 * Callback pair for a dialog, with one method for confirm and one for cancel.
 */
package com.garnorio.ccpay.callback;

public interface OnDialogActionListener {
    void onConfirm();

    void onCancel();
}
