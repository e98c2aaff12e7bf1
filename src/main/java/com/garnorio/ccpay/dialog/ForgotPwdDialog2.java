/*
 * Second step of a password reset: the user enters a new password twice. ResetPwdClickListener
 * checks the entries and calls resetPassword with the phone and code given to the constructor.
 * resetPassword posts a ResetPasswordByPhone request whose ResetPwdCallback shows a toast and, on
 * success, calls PwdChangeListener.onPwdChanged. Back, from the key or the back icon, reports
 * onCancel before closing. Both password rows reuse one layout, so their child views are looked up
 * inside each row container.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.request2.ConfigLoadRequest;
import com.garnorio.ccpay.request2.ResetPasswordByPhone;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;

/**
 * 重置密码对话框
 */
public class ForgotPwdDialog2 extends BaseDialog {

	private LinearLayout pwdFirstLayout;
	private LinearLayout pwdAgainLayout;
	private String account;
	/**
	 * Package-private so ResetPwdClickListener can read both entries.
	 */
	EditText firstPwdEdit;
	EditText secondPwdEdit;

	/**
	 * Phone and code from the earlier verification step; they are sent unchanged with the new
	 * password.
	 */
	String mPhone, verifyCode;
	PwdChangeListener listener;

	public ForgotPwdDialog2(Context context, String account, String phone, String code, PwdChangeListener listener) {
		super(context);
		this.account = account;
		this.mPhone = phone;
		this.listener = listener;
		this.verifyCode = code;
		// A touch outside the dialog does not close it, so the user leaves through back, which
		// reports onCancel.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_login_forgot_pwd_2;
	}

	@Override
	public void onBackPressed() {
		if (listener != null)
			listener.onCancel();
		// onCancel runs before the default back handling.
		super.onBackPressed();
	}

	@Override
	protected void initViews(View view) {
		// Clearing this flag lets the dialog's edit fields bring up the soft keyboard.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		TextView accountTx = findViewById(R.id.lion_dlg_pwd_account);
		if (!TextUtils.isEmpty(account))
			accountTx.setText(String.format(getContext().getString(R.string.lion_dlg_account), account));

		pwdFirstLayout = findViewById(R.id.lion_dlg_pwd_input_one_layout);// 第一次输入密码区域
		pwdAgainLayout = findViewById(R.id.lion_dlg_pwd_input_again_layout);// 再次输入密码区域
		// Both rows contain views with the same ids, so each lookup is scoped to its row; a
		// dialog-wide findViewById would return the first match for both.
		firstPwdEdit = pwdFirstLayout.findViewById(R.id.lion_dlg_edit_account_pwd);// 第一次输入密码框
		secondPwdEdit = pwdAgainLayout.findViewById(R.id.lion_dlg_edit_account_pwd);// 再次输入密码框
		TextView commit = findViewById(R.id.lion_dlg_tv_forget_pwd_commit);
		ImageView back = findViewById(R.id.lion_dlg_iv_back);
		ImageView deleteIv1 = pwdFirstLayout.findViewById(R.id.lion_dlg_iv_clear_pwd);// 第一次输入删除按钮
		ImageView deleteIv2 = pwdAgainLayout.findViewById(R.id.lion_dlg_iv_clear_pwd);// 再次输入删除按钮
		ImageView changeIv1 = pwdFirstLayout.findViewById(R.id.lion_dlg_edit_account_pwd_scan);// 第一次输入更改显示内容按钮
		ImageView changeIv2 = pwdAgainLayout.findViewById(R.id.lion_dlg_edit_account_pwd_scan);// 再次输入更改显示内容按钮
		TextView unBindPhone = findViewById(R.id.lion_dlg_forget_pwd_unbind_phone_tips);
		String qq = ConfigLoadRequest.getQQ(mContext);
		// Falls back to a fixed number when getQQ returns nothing, so the notice string still gets
		// a value for its placeholder.
		if (TextUtils.isEmpty(qq))
			qq = "1000000000";
		unBindPhone.setText(Html.fromHtml(String.format(mContext.getString(R.string.lion_dlg_forgot_pwd_notice), qq)));
		// Only the second field gets a separate hint; the first keeps the layout's hint.
		secondPwdEdit.setHint(R.string.lion_hint_pwd_second);
		InputHelper.bindClearButton(deleteIv1, firstPwdEdit);
		InputHelper.bindClearButtonVisibility(deleteIv1, firstPwdEdit);
		InputHelper.bindClearButton(deleteIv2, secondPwdEdit);
		InputHelper.bindClearButtonVisibility(deleteIv2, secondPwdEdit);
		InputHelper.bindTextColor(firstPwdEdit, Color.BLACK);
		InputHelper.bindTextColor(secondPwdEdit, Color.BLACK);
		InputHelper.bindPasswordToggle(changeIv1, firstPwdEdit);
		InputHelper.bindPasswordToggle(changeIv2, secondPwdEdit);
		InputHelper.bindFocusBackground(firstPwdEdit, pwdFirstLayout);
		InputHelper.bindFocusBackground(secondPwdEdit, pwdAgainLayout);

		commit.setOnClickListener(new ResetPwdClickListener(this));

		back.setOnClickListener(new ForgotPwdBackClickListener(this));
	}

	final void resetPassword(String phone, String code, String password) {// 发送请求
		// 重置密码
		ResetPasswordByPhone resetPasswordByPhone = new ResetPasswordByPhone(mContext, phone, code, password,
				new ResetPwdCallback(this));
		resetPasswordByPhone.postRequest();
	}
	@Override
	public void dismiss() {
		super.dismiss();
		// Dropping the listener means a reply that arrives after dismiss only shows its toast,
		// since ResetPwdCallback checks for null.
		listener = null;
	}
}
