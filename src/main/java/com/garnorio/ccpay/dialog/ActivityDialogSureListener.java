/*
 * Handles the confirm button of an ActivityDialog. It opens either the activity center or an
 * article page for the dialog's activity, then closes the dialog and notifies its callback if one
 * is set.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.navigation.ArticleNavigator;
import com.garnorio.ccpay.utils.navigation.ChangeLogNavigator;

class ActivityDialogSureListener implements View.OnClickListener {

    final ActivityDialog dialog;

    ActivityDialogSureListener(ActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Logger.infoWithTag("mContext:" + dialog.mContext);
        // jumpToCenter picks the target; otherwise the activity url is passed as both of the
        // article's url arguments.
        if (dialog.activityInfo.jumpToCenter) {
            ChangeLogNavigator.openActivityCenter(dialog.mContext);
        } else {
            ArticleNavigator.openArticle(dialog.mContext, dialog.activityInfo.title, dialog.activityInfo.url, dialog.activityInfo.url);
        }
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onDialogDismiss();
        }
    }
}
