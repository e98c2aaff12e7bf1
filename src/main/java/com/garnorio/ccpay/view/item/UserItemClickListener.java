/*
 * Opens the edit dialog of a user information row by the row's id: nickname, password, or the
 * two steps of changing the bound phone (code for the current phone, then the new phone and its
 * code). With no phone bound, the phone row starts binding instead. The wallet row opens the
 * wallet change log.
 */
package com.garnorio.ccpay.view.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.callback.OnTwoStringListener;
import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.dialog.NicknameCallback;
import com.garnorio.ccpay.dialog.PasswordCallback;
import com.garnorio.ccpay.dialog.PhoneCallback;
import com.garnorio.ccpay.dialog.UpdateNicknameDialog;
import com.garnorio.ccpay.dialog.UpdatePasswordDialog;
import com.garnorio.ccpay.dialog.UpdatePhoneDialog;
import com.garnorio.ccpay.dialog.UpdatePhoneSecondDialog;
import com.garnorio.ccpay.request2.UpdatePassword;
import com.garnorio.ccpay.request2.UpdatePhone;
import com.garnorio.ccpay.request2.UpdateProfileRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.pay.sdk.lion.R;

/**
 * One instance per row is both the click handler and the callback of every dialog it opens, so
 * dialog and oldCode carry state between steps. Each submit creates a UserItemUpdateCallback that
 * reads dialog back to close it.
 */
class UserItemClickListener implements View.OnClickListener, NicknameCallback, PasswordCallback, PhoneCallback, OnTwoStringListener {

    final UserItemView itemView;
    /**
     * The dialog on screen now. It is replaced at each step and dismissed by
     * UserItemUpdateCallback on success, so it must be set before any request is posted.
     */
    BaseDialog dialog;
    // 当前手机收到的验证码
    String oldCode;

    UserItemClickListener(UserItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        Context context = itemView.getContext();
        // The row is identified by its layout id; a row with any other id does nothing on click.
        int id = itemView.getId();
        if (id == R.id.lion_activity_ccpay_user_info_nick_name) {
            dialog = new UpdateNicknameDialog(context).setNickname(itemView.getDesc()).setCallback(this);
            dialog.show();
        } else if (id == R.id.lion_activity_ccpay_user_info_update_pwd) {
            dialog = new UpdatePasswordDialog(context).setCallback(this);
            dialog.show();
        } else if (id == R.id.lion_activity_ccpay_user_info_phone) {
            String phone = SDK.getInstance().getPhone();
            if (TextUtils.isEmpty(phone)) {
                // The context must be an Activity here. Binding starts instead of the edit dialog,
                // and dialog is left unchanged.
                SDK.getInstance().bindPhone((Activity) context);
                return;
            }
            UpdatePhoneDialog phoneDialog = new UpdatePhoneDialog(context, phone);
            phoneDialog.setCallback(this);
            dialog = phoneDialog;
            dialog.show();
        } else if (id == R.id.lion_activity_ccpay_my_center_balance) {
            // The wallet row opens a page, not a dialog.
            ActivityNavigator.openWalletChangeLog(context);
        }
    }

    private void showLoading(int messageId) {
        // Loading shows only while the page has supplied a listener. After onActivityDestroy
        // clears it, requests still run, just without a spinner.
        if (itemView.loadingAction != null) {
            itemView.loadingAction.showDlgLoading(itemView.getContext().getString(messageId));
        }
    }

    @Override
    public void onNicknameSubmitted(String nickname) {
        showLoading(R.string.lion_dlg_update_nick_name_ing);
        // On success the nickname becomes the row's value. No phone is passed, so the session is
        // untouched.
        new UpdateProfileRequest(itemView.getContext(), "nickName", nickname, new UserItemUpdateCallback(this, nickname, null)).postRequest();
    }

    @Override
    public void onPasswordSubmitted(String oldPassword, String newPassword) {
        showLoading(R.string.lion_dlg_update_user_pwd_ing);
        // Both nulls mean success changes neither the row text nor the session phone.
        new UpdatePassword(itemView.getContext(), oldPassword, newPassword, new UserItemUpdateCallback(this, null, null)).postRequest();
    }

    @Override
    public void onPhoneSubmitted(String verificationCode) {
        // 第一步只记下验证码, 第二步一起提交
        oldCode = verificationCode;
        // The first dialog is closed before the second replaces it in dialog, so the later success
        // callback dismisses the second one.
        dialog.dismiss();
        UpdatePhoneSecondDialog secondDialog = new UpdatePhoneSecondDialog(itemView.getContext());
        secondDialog.setVerifier(this);
        dialog = secondDialog;
        dialog.show();
    }

    @Override
    public void onTwoStrings(String phone, String code) {
        showLoading(R.string.lion_dlg_commit_ing);
        // Sends the session's current phone, the first-step code from oldCode, and the new phone
        // with its code. The new phone is passed twice so success both shows it in the row and
        // stores it in the session. Without the first step, oldCode would be null here.
        new UpdatePhone(itemView.getContext(), SDK.getInstance().getPhone(), oldCode, phone, code, new UserItemUpdateCallback(this, phone, phone)).postRequest();
    }
}
