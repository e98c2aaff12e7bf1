/*
 * Handles the reply to the request sent by PhoneBindManager.commitPhone. Success and failure both
 * close the bind dialog and show a toast. The loading indicator that commitPhone opened is closed
 * when the request finishes.
 */
package com.garnorio.ccpay.utils.phonebind;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.callback.OnPhoneUpdateListener;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneBindCallback extends HttpCallback {
	final PhoneBindManager manager;
	final String phone;
	final Context context;
	final OnPhoneUpdateListener callback;
	final String extra;

	PhoneBindCallback(PhoneBindManager phonebindmanager, String s,
			Context context, OnPhoneUpdateListener onphoneupdatelistener,
			String s1) {
		super();
		manager = phonebindmanager;
		phone = s;
		this.context = context;
		callback = onphoneupdatelistener;
		extra = s1;
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoginHelper.getInstance().dismissLoading();
	}

	@Override
	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		manager.dismissDialog();
		// The number is stored and the listener told only when the SDK had no phone yet; otherwise
		// the toast is the only effect.
		if (TextUtils.isEmpty(SDK.getInstance().getPhone())) {
			SDK.getInstance().updatePhone(phone);
			ToastHelper.showLongToastRes(context, R.string.lion_toast_phone_is_bind);
			if (callback != null) {
				callback.onUserUpdatePhoneResult(true, phone);
			}
		} else {
			ToastHelper.showLongToastRes(context, R.string.lion_toast_phone_verify_success);
		}
	}

	@Override
	public void onFailure(int status, String obj) {
		super.onFailure(status, obj);
		manager.dismissDialog();
		// Status 1009 carries a JSON body read as AuthInfo, whose userName fills the toast. If
		// parsing fails, the stack trace is printed and no toast is shown.
		if (status == 1009) {
			try {
				AuthInfo authInfo = new AuthInfo(new JSONObject(obj));
				ToastHelper.showLongToast(context,
						context.getString(R.string.lion_toast_phone_has_been_bound_others, authInfo.userName));
				return;
			} catch (JSONException jsonexception) {
				jsonexception.printStackTrace();
			}

		} else {
			// Any other failure shows the response text itself as the toast.
			ToastHelper.showLongToast(context, obj);
		}
	}
}
