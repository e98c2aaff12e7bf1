/*
 * Lets the user bind a phone by entering a number and a security code. initViews wires the inputs:
 * the code button reads the number from phoneEt, and the submit button's listener receives this
 * fragment. requestBindPhone then sends the number and code through UpdatePhone, with
 * BindPhoneCallback2 handling the answer. When the view is destroyed while the SDK is logged in,
 * EventBus is told whether a phone is now bound.
 */
package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.observer.EventBus;
import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.request2.UpdatePhone;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccpay.widget.InputLayout;
import com.garnorio.ccpay.widget.SecurityCodeForUpdatePhoneView;

/**
 * 中文名：扫码绑定界面
 */
public class BindPhoneQrCodeFragment extends LoadingFragment implements View.OnFocusChangeListener {

    /**
     * Optional title set before the views are built; null or empty falls back to a string
     * resource.
     */
    private String title;
    private TextView titleView;

    private InputLayout phoneLayout;
    private InputLayout securityCodeLayout;

    EditText phoneEt;
    EditText securityCodeEt;

    private SecurityCodeForUpdatePhoneView securityCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_bind_phone_qr_code;
    }

    @Override
    protected void initViews(View v) {
        // 标题
        titleView = (TextView) v.findViewById(R.id.fragment_bind_phone_qr_code_bind_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText(getString(R.string.lion_dlg_login_bind_phone_tips));
        }
        // 手机号码输入框
        phoneLayout = (InputLayout) v.findViewById(R.id.fragment_bind_phone_qr_code_input_phone_layout);
        securityCodeLayout = (InputLayout) v.findViewById(R.id.fragment_bind_phone_qr_code_input_security_code_layout);

        phoneEt = (EditText) v.findViewById(R.id.fragment_bind_phone_qr_code_input_phone);
        securityCodeEt = (EditText) v.findViewById(R.id.fragment_bind_phone_qr_code_input_security_code);
        // Both inputs share this fragment as focus listener; onFocusChange routes each event to
        // the layout wrapping that input.
        phoneEt.setOnFocusChangeListener(this);
        securityCodeEt.setOnFocusChangeListener(this);
        // 获取验证码控件
        securityCodeView = (SecurityCodeForUpdatePhoneView) v.findViewById(R.id.fragment_bind_phone_qr_code_input_get_security_code);
        // The code view is given the phone input so it can read the typed number.
        securityCodeView.setPhoneEt(phoneEt);
        securityCodeView.setNext(true);
        int colorBlack = getResources().getColor(R.color.lion_common_black);
        InputHelper.bindTextColor(phoneEt, colorBlack);
        InputHelper.bindTextColor(securityCodeEt, colorBlack);
        // Puts the cursor after any text already in the phone field.
        Selection.setSelection(phoneEt.getEditableText(), phoneEt.length());
        // 提交按钮
        v.findViewById(R.id.fragment_bind_phone_qr_code_bind_btn).setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onReleaseContent() {
    }

    /**
     * 输入框焦点变化的监听器
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus events from any other view are ignored.
        if (v == phoneEt) {
            Logger.info(new Object[]{"BindPhoneQrCodeFragment", "onFocusChange mInputPhone hasFocus:" + hasFocus});
            phoneLayout.onFocusChange(v, hasFocus);
        } else if (v == securityCodeEt) {
            Logger.info(new Object[]{"BindPhoneQrCodeFragment", "onFocusChange mInputSecurityCode hasFocus:" + hasFocus});
            securityCodeLayout.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SDK sdk = SDK.getInstance();
        // Only a logged-in session notifies; the flag is true when the SDK holds a non-empty
        // phone.
        if (sdk.isLogin()){
            EventBus.getInstance().notifyPhoneBindChanged(!TextUtils.isEmpty(sdk.getPhone()));
        }
    }

    /**
     * 请求到更新手机的接口进行手机绑定
     *
     * @param phone      手机号码
     * @param securityCode 验证码
     */
    final void requestBindPhone(String phone, String securityCode) {
        // 请求到接口
        UpdatePhone updatePhone = new UpdatePhone(activity, "", "", phone, securityCode, new BindPhoneCallback2(this, phone));
        // UpdatePhone gets empty strings for its first two text arguments, and BindPhoneCallback2
        // receives the phone along with the result.
        updatePhone.postRequest();
    }

    /**
     * 结束一键登录验证界面
     */
    final void finishAuth() {
        // Closes the one-tap verification activity through ShanyanLoginManager.
        ShanyanLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * Must be called before the views are built for the title to take effect.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
