/*
 * Shows a masked phone number taken from userInfo and offers three buttons: log in, switch account
 * and not bind. The setters are chained before the dialog is shown. initViews needs userInfo with
 * a phone of at least seven characters. The login button calls doLogin, which shows a loading
 * dialog and posts a LoginRequest with userName and extraParam. OtherUserLoginCallback then
 * reports the outcome and closes the loading dialog. The other buttons and cancelling go straight
 * to the listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.request2.LoginRequest;

public class OtherUserBindPhoneBeyondDialog extends BaseDialog {

    private String userName;
    AuthInfo userInfo;
    String extraParam;
    OtherUserBindListener listener;

    public OtherUserBindPhoneBeyondDialog(Context context) {
        super(context);
    }

    public OtherUserBindPhoneBeyondDialog setUserInfo(AuthInfo info) {
        this.userInfo = info;
        return this;
    }

    public OtherUserBindPhoneBeyondDialog setUserName(String name) {
        this.userName = name;
        return this;
    }

    public OtherUserBindPhoneBeyondDialog setExtraParam(String param) {
        this.extraParam = param;
        return this;
    }

    public OtherUserBindPhoneBeyondDialog setListener(OtherUserBindListener l) {
        this.listener = l;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_other_user_bind_phone_beyond_15;
    }

    @Override
    protected void initViews(View v) {
        // Touches outside don't close the dialog; cancelling still runs
        // NotBindPhoneCancelListener.
        this.setCanceledOnTouchOutside(false);

        EditText phoneEdit = (EditText) v.findViewById(R.id.lion_dlg_input_phone);
        // Keeps the first three characters and everything from the eighth on, so 12345678901 shows
        // as 123****8901; a phone shorter than seven characters makes substring throw.
        String masked = userInfo.phone.substring(0, 3) + "****" + userInfo.phone.substring(7);
        phoneEdit.setEnabled(false);
        phoneEdit.setText(masked);

        v.findViewById(R.id.lion_dlg_other_user_bind_phone_login).setOnClickListener(new OtherUserLoginClickListener(this));
        v.findViewById(R.id.lion_dlg_other_user_bind_phone_switch_account).setOnClickListener(new SwitchAccountClickListener(this));
        v.findViewById(R.id.lion_dlg_not_bind_phone).setOnClickListener(new NotBindPhoneClickListener(this));
        this.setOnCancelListener(new NotBindPhoneCancelListener(this));
    }

    final void doLogin() {
        LoginHelper.getInstance().showLoadingQuiet(mContext,
                mContext.getString(R.string.lion_dlg_logining), false);
        new LoginRequest(mContext, userName, extraParam,
                new OtherUserLoginCallback(this)).postRequest();
    }
}
