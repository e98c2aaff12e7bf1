/*
 * Dialog for editing the recharge account. The caller may prefill an account with setAccount and
 * register an OnAccountSubmitListener, both before the dialog is created, since initViews reads
 * them once. initViews enables keyboard input, hides the "get more" icon and ties the clear icon
 * to the input field. It then prefills the text and wires confirm to AccountConfirmClickListener
 * and cancel to AccountCancelClickListener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;

/**
 * 修改充值账号的dialog
 */
public class ChangeRechargeAccountDialog extends BaseDialog {
    /**
     * Package-visible, so AccountConfirmClickListener can call it. If it is left null, confirm
     * does not close the dialog.
     */
    OnAccountSubmitListener listener;
    private String accountText;

    public ChangeRechargeAccountDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_chang_recharge_account;
    }

    public void setAccount(String account) {
        this.accountText = account;
    }


    public void setOnAccountSubmitListener(OnAccountSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View view) {
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from
        // showing. Clearing it lets the account field take typed input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView cancelButton = (TextView) findViewById(R.id.lion_dlg_close);
        TextView confirmButton = (TextView) findViewById(R.id.lion_dlg_sure);
        ImageView ivGetMore = (ImageView) findViewById(R.id.lion_dlg_iv_get_more);
        ImageView ivClear = (ImageView) findViewById(R.id.lion_dlg_iv_clear_input);
        EditText editInputAccount = (EditText) findViewById(R.id.lion_dlg_edit_input_account);
        // 隐藏
        ivGetMore.setVisibility(View.GONE);
        // 绑定清除按钮
        InputHelper.bindClearButton(ivClear, editInputAccount);
        // 绑定清除按钮的可见性
        InputHelper.bindClearButtonVisibility(ivClear, editInputAccount);

        // A null or empty account leaves the field blank.
        if (!TextUtils.isEmpty(accountText)) {
            editInputAccount.setText(accountText);
            // Puts the cursor at the end of the prefilled text. For example, "abc" gives a
            // selection of 3 to 3.
            editInputAccount.setSelection(editInputAccount.length(), editInputAccount.length());
        }

        confirmButton.setOnClickListener(new AccountConfirmClickListener(this, editInputAccount));
        cancelButton.setOnClickListener(new AccountCancelClickListener(this));

    }
}
