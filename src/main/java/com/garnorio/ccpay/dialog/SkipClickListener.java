/*
 * Handles the skip link of the auth dialog: it closes the dialog and reports an auth cancel. The
 * callback is called directly because dismiss does not fire the cancel listener.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
    final UserAuthDialog dialog;

    SkipClickListener(UserAuthDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onAuthCancel();
        }
    }
}
