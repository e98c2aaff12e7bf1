/*
 * One object is both the click listener and the HTTP callback of the account-deletion flow. The
 * first click opens a NoticeDialog2 with this object as its sure listener; the dialog's confirm
 * click comes back into onClick and sends AccountDeleteRequest. Success toasts the server's
 * message and closes the page; failure toasts the error and leaves the page open.
 */
package com.garnorio.ccpay.app;

import android.view.View;

import com.garnorio.ccpay.dialog.NoticeDialog2;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.AccountDeleteRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * 申请注销账号: asks for confirmation, then sends the application with the bound phone as the
 * contact. On success the request logs the user out and the page closes.
 */
class DeleteApplyClickListener extends HttpCallback implements View.OnClickListener {

    final CCPayUserInformationActivity activity;
    private NoticeDialog2 dialog;

    DeleteApplyClickListener(CCPayUserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A confirm is recognised by a pending dialog plus the sure button's id; any other click,
        // even with a dialog pending, shows a new dialog.
        if (dialog == null || v.getId() != R.id.lion_dlg_sure) {
            // 申请注销一行: 先确认
            dialog = new NoticeDialog2(activity);
            dialog.setTitle(activity.getString(R.string.lion_text_user_apply_delete));
            dialog.setContent(activity.getString(R.string.lion_dlg_del_account));
            dialog.setSureListener(this);
            dialog.show();
            return;
        }
        // Cleared before sending, so a further sure click goes down the first branch and opens a
        // new confirmation instead of sending again.
        dialog = null;
        activity.showDlgLoading(activity.getString(R.string.lion_dlg_commit_ing));
        String phone = SDK.getInstance().getPhone();
        // The bound phone fills two argument slots; all the others are empty strings.
        new AccountDeleteRequest(activity, "", "", "", phone, phone, "", this).postRequest();
    }

    @Override
    public void onSuccess(Object result) {
        activity.closeDlgLoading();
        // The success result is an ApiResult whose second field holds the message text shown to
        // the user.
        ToastHelper.showLongToast(activity, (String) ((ApiResult) result).second);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.closeDlgLoading();
        ToastHelper.showLongToast(activity, msg);
    }
}
