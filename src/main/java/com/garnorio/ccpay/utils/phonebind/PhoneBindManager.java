/*
 * Process-wide singleton that shows the phone bind dialog, sends the update request, and closes
 * the dialog when the reply arrives. The dialog field is the state shared with the two callbacks:
 * BindCallback calls commitPhone, and PhoneBindCallback calls dismissDialog.
 */
package com.garnorio.ccpay.utils.phonebind;

import android.content.Context;

import com.garnorio.ccpay.callback.OnPhoneUpdateListener;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.dialog.PhoneBindDialog;
import com.garnorio.ccpay.request2.UpdatePhone;
import com.garnorio.pay.sdk.lion.R;

public class PhoneBindManager {

	/**
	 * volatile lets the double-checked getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile PhoneBindManager instance;

	private PhoneBindDialog dialog;

	public static PhoneBindManager getInstance() {
		if (instance == null) {
			synchronized (PhoneBindManager.class) {
				if (instance == null) {
					instance = new PhoneBindManager();
				}
			}
		}
		return instance;
	}

	private PhoneBindManager() {

	}

	public void showDialog(final Context context,
			final OnPhoneUpdateListener callback) {
			dialog = new PhoneBindDialog(context);
			dialog.setOnAccountUpdateListener(new BindCallback(this, context,
					callback));
			dialog.show();
		}

	final void commitPhone(final Context context, String name, String pwd,
			String phone, final String token,
			final OnPhoneUpdateListener callback) {
			LoginHelper.getInstance().showLoadingQuiet(
					context,
					context.getResources().getString(R.string.lion_dlg_commit_ing),
					false);
			UpdatePhone request = new UpdatePhone(context, name, pwd, phone,
					token, new PhoneBindCallback(this, phone, context,
							callback, token));
			request.postRequest();
		}

	final void dismissDialog() {
			if (dialog != null) {
				// Detach the listener before dismissing, and null the field so that a second call
				// does nothing.
				dialog.setOnAccountUpdateListener(null);
				dialog.dismiss();
				dialog = null;
			}
		}

}
