/*
 * First step of password recovery. initViews ties the phone and code fields to InputHelper's
 * clear-button, colour-reset and focus-background helpers. It pre-fills the phone field and
 * attaches the next and back click listeners, each of which receives this dialog. dismiss clears
 * the listener, so after closing, onBackPressed falls back to the default behaviour.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 忘记密码第一步：验证手机号与短信验证码，找到手机号对应的账号
 */
public class ForgotPwdDialog extends BaseDialog {

	private String mAccount;
	private String mPhone;
	/**
	 * Package-private so the click listener classes in this package can read them.
	 */
	EditText phoneInput;
	EditText securityInput;
	AccountCallback listener;

	/**
	 * account 是来源对话框里的账号，phone 是来源对话框里的手机号（可为空）；哪个是手机号就回填哪个
	 */
	public ForgotPwdDialog(Context context, String account, String phone, AccountCallback listener) {
		super(context);
		this.mAccount = account;
		this.mPhone = phone;
		this.listener = listener;
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_forgot_pwd;
	}

	@Override
	public void onBackPressed() {
		// 回到来源对话框（由 listener 关闭本框）
		if (listener != null)
			listener.onCancel();
		else
			super.onBackPressed();
	}

	@Override
	protected void initViews(View view) {
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard work with these inputs.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The generic findViewById needs no casts here.
		LinearLayout phoneLayout = findViewById(R.id.lion_dlg_ll_input_phone);
		LinearLayout securityLayout = findViewById(R.id.lion_dlg_input_security_code_ll);
		phoneInput = findViewById(R.id.lion_dlg_input_phone);
		securityInput = findViewById(R.id.lion_dlg_input_security);
		ImageView clearPhone = findViewById(R.id.lion_dlg_iv_clear_phone);
		SecurityCode securityCode = findViewById(R.id.lion_dlg_get_security);
		securityCode.setPhoneInput(phoneInput).setSmsAction("v3.user.sendRegisterSms");

		InputHelper.bindClearButton(clearPhone, phoneInput);
		InputHelper.bindClearButtonVisibility(clearPhone, phoneInput);
		InputHelper.bindTextColorReset(phoneInput);
		InputHelper.bindTextColorReset(securityInput);
		InputHelper.bindFocusBackground(phoneInput, phoneLayout);
		InputHelper.bindFocusBackground(securityInput, securityLayout);
		// mPhone wins when both are phone numbers. If mPhone is not one but mAccount is, the
		// account is used. If neither is, the field stays empty.
		if (InputHelper.isPhoneNumber(mPhone)) {
			phoneInput.setText(mPhone);
		} else if (InputHelper.isPhoneNumber(mAccount)) {
			phoneInput.setText(mAccount);
		}

		findViewById(R.id.lion_dlg_forget_pwd_next).setOnClickListener(new PhoneVerifyClickListener(this));
		findViewById(R.id.lion_dlg_iv_back).setOnClickListener(new PhoneVerifyBackClickListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Cleared after super.dismiss, so a later back press goes to super.onBackPressed instead
		// of a stale listener.
		listener = null;
	}
}
