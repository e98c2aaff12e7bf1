/*
 * Handles the close button of ActivityDialog. It may first open the popup's link, then it
 * dismisses the dialog and last tells the dialog's callback, if set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.navigation.ArticleNavigator;

class ClosePopupListener implements View.OnClickListener {
    final ActivityDialog dialog;

    ClosePopupListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Some popups open their link when they are closed
        if (dialog.activityInfo.openLinkOnClose) {
            ArticleNavigator.open(
                dialog.mContext,
                dialog.activityInfo.linkTitle,
                dialog.activityInfo.linkUrl,
                dialog.activityInfo.linkUrl
            );
        }
        // Dismissing before the callback means the callback runs with the popup already closed.
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onDialogDismiss();
        }
    }
}
