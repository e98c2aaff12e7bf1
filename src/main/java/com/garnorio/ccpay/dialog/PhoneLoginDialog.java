/*
 * Phone registration and login form with phone, SMS code and password fields, a SecurityCode view
 * for sending the code, a protocol link and a close icon. LoginClickListener validates the fields
 * and calls login, which posts a RegisterByPhone request and keeps it in loginRequest until
 * PhoneLoginCallback.onFinish clears it. The callback reports to the package-private listener.
 * Back and the close icon both report onLoginCancel. dismiss reports onDialogClosed and then drops
 * the listener, so later callbacks skip it.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.request2.RegisterByPhone;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 注册/登录对话框
 */
public class PhoneLoginDialog extends BaseDialog {

	private String title;

	// 是否显示手机号提示
	private boolean showNotice;
	private String mPhone;

	/**
	 * Package-private so the click and request callbacks can report to it; dismiss sets it to
	 * null.
	 */
	PhoneLoginListener listener;
	/**
	 * Set by login and cleared by PhoneLoginCallback.onFinish.
	 */
	RegisterByPhone loginRequest;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_phone;
	}

	@Override
	public void initViews(final View view) {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView titleTx = view.findViewById(R.id.lion_dlg_title);
		titleTx.setText(title);

		// 无需提示且没有手机号时隐藏提示
		TextView noticeTx = view.findViewById(R.id.lion_dlg_login_phone_notice);
		// The notice shows when showNotice is set or a phone number is prefilled; it is hidden
		// only when both are absent.
		if (showNotice || !TextUtils.isEmpty(mPhone)) {
			noticeTx.setVisibility(View.VISIBLE);
		}else{
			noticeTx.setVisibility(View.GONE);
		}

		LinearLayout phoneLayout = view.findViewById(R.id.lion_dlg_ll_input_phone);
		LinearLayout codeLayout = view.findViewById(R.id.lion_dlg_input_security_code_ll);
		LinearLayout pwdLayout = view.findViewById(R.id.lion_dlg_register_input_pwd_layout);
		EditText phoneEdit = view.findViewById(R.id.lion_dlg_input_phone);
		EditText codeEdit = view.findViewById(R.id.lion_dlg_input_security);
		EditText pwdEdit = view.findViewById(R.id.lion_dlg_edit_account_pwd);
		TextView loginTx = view.findViewById(R.id.lion_dlg_in_game_tv);
		TextView protocolTv = view.findViewById(R.id.lion_dlg_ccpay_protocol_tv);
		ImageView backIv = view.findViewById(R.id.lion_dlg_close_iv);
		ImageView deleteIv = view.findViewById(R.id.lion_dlg_iv_clear_phone);
		InputHelper.bindPasswordToggle(view.findViewById(R.id.lion_dlg_input_scan_pwd), pwdEdit);

		SecurityCode securityCode = view.findViewById(R.id.lion_dlg_get_security);
		// The method name is handed to SecurityCode, which is bound to the phone field on the next
		// line.
		securityCode.setSmsMethod("v3.user.sendRegisterSms");
		securityCode.bindPhoneEdit(phoneEdit);
		mPhone = InputHelper.lastElevenChars(mPhone);
		phoneEdit.setText(mPhone);
		InputHelper.moveCursorToEnd(phoneEdit);
		InputHelper.bindClearButton(deleteIv, phoneEdit);
		InputHelper.bindClearButtonVisibility(deleteIv, phoneEdit);
		// The casts only widen, since EditText is already a TextView.
		InputHelper.bindTextColorReset((TextView) phoneEdit);
		InputHelper.bindTextColorReset((TextView) codeEdit);
		InputHelper.bindTextColorReset((TextView) pwdEdit);
		InputHelper.bindFocusBackground(phoneEdit, phoneLayout);
		InputHelper.bindFocusBackground(codeEdit, codeLayout);
		InputHelper.bindFocusBackground(pwdEdit, pwdLayout);

		loginTx.setOnClickListener(new LoginClickListener(this, phoneEdit, codeEdit, pwdEdit));

		protocolTv.setOnClickListener(new ProtocolClickListener(this));

		backIv.setOnClickListener(new PhoneLoginBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// onLoginCancel comes before the default back handling, which cancels a cancelable dialog
		// and so also reaches dismiss and onDialogClosed.
		if (listener != null)
			listener.onLoginCancel();
		super.onBackPressed();
	}

	final void login(String phone, String code, String pwd) {// 发送手机号、验证码、密码进行请求
		loginRequest = new RegisterByPhone(mContext, phone, code, pwd, new PhoneLoginCallback(this));
		loginRequest.postRequest();
	}

	protected PhoneLoginDialog(Context context) {
		super(context);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The listener is read before it is nulled, so onDialogClosed fires only on the first
		// dismiss.
		if (listener != null) {
			listener.onDialogClosed();
		}
		listener = null;
	}
}
