/*
 * Connects the phone bind dialog to PhoneBindManager. When the dialog reports an account update,
 * it submits the request with the context and listener that were given to showDialog.
 */
package com.garnorio.ccpay.utils.phonebind;

import android.content.Context;

import com.garnorio.ccpay.callback.OnAccountUpdateListener;
import com.garnorio.ccpay.callback.OnPhoneUpdateListener;

class BindCallback implements OnAccountUpdateListener {
	final PhoneBindManager manager;
	final Context context;
	final OnPhoneUpdateListener callback;

	BindCallback(PhoneBindManager phonebindmanager, Context context,
			OnPhoneUpdateListener onphoneupdatelistener) {
		super();
		manager = phonebindmanager;
		this.context = context;
		callback = onphoneupdatelistener;
	}

	@Override
	public void onAccountUpdated(String name, String pwd) {
		// The dialog's two strings go into commitPhone's phone and token slots, and its name and
		// pwd arguments stay null.
		manager.commitPhone(context, null, null, name, pwd, callback);
	}
}
