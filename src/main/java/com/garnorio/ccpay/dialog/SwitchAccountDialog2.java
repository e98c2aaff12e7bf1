/*
 * Asks for an SMS code before switching the account tied to a phone number. It shows the phone, an
 * SMS code input and, when it applies, a hint naming an account that has already recharged. The
 * confirm listener passes the phone, the account id and the code to OnSwitchAccountListener. Close
 * and back both just dismiss, and nothing else cancels the dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.callback.OnSwitchAccountListener;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

public class SwitchAccountDialog2 extends BaseDialog {
    String phone;
    /**
     * Required: initViews reads it without a null check, and the confirm listener reads its
     * accountId.
     */
    AuthInfo accountBean;
    private TextView rechargeHint;
    OnSwitchAccountListener listener;

    public SwitchAccountDialog2(Context context) {
        super(context);
        setCancelable(false);
    }

    public SwitchAccountDialog2 setAccountBean(AuthInfo accountBean) {
        this.accountBean = accountBean;
        return this;
    }

    public SwitchAccountDialog2 setListener(OnSwitchAccountListener listener) {
        this.listener = listener;
        return this;
    }

    public SwitchAccountDialog2 setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_switch_account;
    }

    @Override
    protected void initViews(View dialogView) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        rechargeHint = (TextView) dialogView.findViewById(R.id.lion_dlg_account_already_recharge);
        // 是否存在已充值账号
        if (accountBean.hasRecharged() && !TextUtils.isEmpty(accountBean.userName)) {
            rechargeHint.setVisibility(View.VISIBLE);
            String rechargeAccountHint = getContext().getString(R.string.lion_dlg_switch_account_already_recharge);
            rechargeAccountHint = String.format(rechargeAccountHint, accountBean.userName);
            rechargeHint.setText(rechargeAccountHint);
        } else {
            rechargeHint.setVisibility(View.GONE);
        }
        TextView tvPhone = (TextView) dialogView.findViewById(R.id.lion_dlg_phone);
        // An empty phone leaves the layout's own text in place, and the code button then reads
        // that text.
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(phone);
        }
        LinearLayout securityCodeLayout = (LinearLayout) dialogView.findViewById(R.id.lion_dlg_input_security_code_ll);
        EditText securityCodeInput = (EditText) dialogView.findViewById(R.id.lion_dlg_input_security);
        SecurityCode getSecurText = (SecurityCode) dialogView.findViewById(R.id.lion_dlg_get_security);
        // The code button takes its number from the phone TextView, not from an input field.
        getSecurText.setPhoneView(tvPhone).setSmsAction("v3.user.sendUpdatePhoneSms");
        InputHelper.bindTextColorReset(securityCodeInput);
        InputHelper.bindFocusBackground(securityCodeInput, securityCodeLayout);
        TextView tvSure = (TextView) dialogView.findViewById(R.id.lion_dlg_sure);
        tvSure.setText(R.string.lion_dlg_sure_bind);
        // The listener receives the code input directly, because the dialog keeps no field for it.
        tvSure.setOnClickListener(new SwitchAccountSureListener(this, securityCodeInput));
        dialogView.findViewById(R.id.lion_dlg_switch_account_close).setOnClickListener(new SwitchAccountCloseListener(this));
        dialogView.findViewById(R.id.lion_dlg_close).setOnClickListener(new SwitchAccountBackListener(this));
    }

}
