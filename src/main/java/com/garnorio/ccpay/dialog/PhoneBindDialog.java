/*
 * Shows the username and password of a newly created account and offers two choices, binding a
 * phone or skipping. The dialog cannot be cancelled, so one of the two buttons is the only way
 * forward. The "bind" button first hands the credentials to the account-update listener and then
 * asks the login callback to retry. The "not now" button only tells the login callback that login
 * is done. Callers set the phone, the code and the listeners through the setters before the view
 * is built.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.callback.OnAccountUpdateListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * 新账号提示框：显示新建的账号与密码，提示绑定手机；绑定 / 以后再说
 */
public class PhoneBindDialog extends BaseDialog {

    private String phone;
    private String smsCode;
    private AuthCallback2 listener;
    private OnAccountUpdateListener accountUpdateListener;

    public PhoneBindDialog(Context context) {
        super(context);
        // Back key and outside touches are both disabled, so the user must press one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setListener(AuthCallback2 listener) {
        this.listener = listener;
    }

    public void setOnAccountUpdateListener(OnAccountUpdateListener listener) {
        this.accountUpdateListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice_ccpay_account;
    }

    @Override
    protected void initViews(View view) {
        // phone 与 smsCode 是新账号的用户名与密码
        TextView content = (TextView) view.findViewById(R.id.lion_dlg_notice_ccpay_account_content);
        // phone and smsCode are read once here, so they must be set before the view is built; a
        // later setPhone or setSmsCode call does not change the text shown.
        content.setText(mContext.getString(R.string.lion_dlg_phone_register_account, phone) + "\n"
                + mContext.getString(R.string.lion_dlg_phone_register_pwd, smsCode));
        view.findViewById(R.id.lion_dlg_notice_ccpay_account_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler reads the fields at click time. The stored account is updated
                // before the login retry starts. Neither handler dismisses the dialog itself.
                if (accountUpdateListener != null) {
                    accountUpdateListener.onAccountUpdated(phone, smsCode);
                }
                if (listener != null) {
                    listener.onLoginRetry();
                }
            }
        });
        view.findViewById(R.id.lion_dlg_notice_ccpay_account_not_bind_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLoginDone();
                }
            }
        });
    }
}
