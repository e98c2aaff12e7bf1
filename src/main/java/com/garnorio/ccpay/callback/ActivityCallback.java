package com.garnorio.ccpay.callback;

/**
 * Told when a queued dialog has been closed, so the next one can be shown.
 */
public interface ActivityCallback {
    void onDialogDismiss();
}
