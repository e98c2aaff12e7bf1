package com.garnorio.ccpay.view.item;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * Ends a row's update: closes the loading, and on success closes the dialog, shows the server
 * message and the new value in the row (and keeps a new phone in the session).
 */
class UserItemUpdateCallback extends HttpCallback {

    final UserItemClickListener listener;
    final String newDesc;
    final String newPhone;

    UserItemUpdateCallback(UserItemClickListener listener, String newDesc, String newPhone) {
        this.listener = listener;
        this.newDesc = newDesc;
        this.newPhone = newPhone;
    }

    private void closeLoading() {
        if (listener.itemView.loadingAction != null) {
            listener.itemView.loadingAction.closeDlgLoading();
        }
    }

    @Override
    public void onSuccess(Object result) {
        closeLoading();
        listener.dialog.dismiss();
        ToastHelper.showLongToast(listener.itemView.getContext(), (String) ((ApiResult) result).second);
        if (newPhone != null) {
            SDK.getInstance().updatePhone(newPhone);
        }
        if (newDesc != null) {
            listener.itemView.setDesc(newDesc);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        closeLoading();
        ToastHelper.showLongToast(listener.itemView.getContext(), msg);
    }
}
