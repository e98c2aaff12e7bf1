/*
 * Compares two logins in one dialog. initViews calls fill once per account, and each call writes
 * the user name, a login-method label and a formatted time into its own set of view ids. The "i
 * known" button dismisses the dialog, which fires the dismiss listener passed to the constructor.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.pay.sdk.lion.R;

/**
 * 本次登录与上次登录的账号不同时的提示：左边本次，右边上次
 */
public class CompareLoginAccountDialog extends BaseDialog {

    /**
     * Must hold at least two entries, because initViews reads index 0 (this login) and index 1
     * (last login). A shorter array throws ArrayIndexOutOfBoundsException.
     */
    private final AccountInfo[] accounts;

    public CompareLoginAccountDialog(Context context, AccountInfo[] accounts, DialogInterface.OnDismissListener dismissListener) {
        super(context);
        this.accounts = accounts;
        // The given listener fires on every dismissal, including the button's. Touching outside
        // does not close the dialog.
        setOnDismissListener(dismissListener);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_compare_login_account_with_last;
    }

    @Override
    protected void initViews(View view) {
        fill(view, accounts[0], R.id.dlg_compare_login_account_user_name_1, R.id.dlg_compare_login_account_login_type_1,
                R.id.dlg_compare_login_account_this_time);
        fill(view, accounts[1], R.id.dlg_compare_login_account_user_name_2, R.id.dlg_compare_login_account_login_type_2,
                R.id.dlg_compare_login_account_last_time);
        view.findViewById(R.id.dlg_compare_login_account_i_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The timestamp is formatted as "yyyy-MM-dd HH:mm" with Android's DateFormat, so seconds are
     * not shown.
     */
    private void fill(View view, AccountInfo account, int nameId, int typeId, int timeId) {
        ((TextView) view.findViewById(nameId)).setText(account.getUserName());
        // 登录方式：1 账号密码，2 手机验证码，3/4 本机号码一键登录
        int type = account.getLoginType();
        // Any type other than 1 or 2 gets the one-tap label, so 3, 4 and also unexpected values
        // such as 0 or 5 show lion_shanyan_login_oauth.
        int text = type == 1 ? R.string.lion_dlg_login_by_account : type == 2 ? R.string.lion_dlg_login_by_phone : R.string.lion_shanyan_login_oauth;
        ((TextView) view.findViewById(typeId)).setText(text);
        ((TextView) view.findViewById(timeId)).setText(DateFormat.format("yyyy-MM-dd HH:mm", account.getTimestamp()));
    }
}
