/*
 * Adapts the lifecycle events of the Shanyan authorization page to a SyAuthDialogCallback, routing
 * each event to one dialog action. Every event except onResume and onRefresh first closes the
 * authorization activity through the ShanyanLoginManager singleton, then forwards to the callback
 * if one was given. onRefresh instead starts the bind-phone QR code flow.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.LifecycleCallback;

/**
 * {@link SyAuthDialogCallback} 包装类，用于监听授权页生命周期
 */
class AuthCallbackAdapter implements LifecycleCallback {

	final ShanyanLoginManager owner;
	final SyAuthDialogCallback callback;

	AuthCallbackAdapter(ShanyanLoginManager owner, SyAuthDialogCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onShow() {
		// The close is requested before the dialog action runs. When the callback is null, only
		// the close happens.
		ShanyanLoginManager.getInstance().finishAuthActivity();
		if (null != this.callback) {
			this.callback.onOtherLoginType();
		}
	}

	@Override
	public void onHide() {
		ShanyanLoginManager.getInstance().finishAuthActivity();
		if (null != this.callback) {
			this.callback.onFinishAuth();
		}
	}

	@Override
	public void onResume() {
		// Unlike the other events, resume leaves the authorization activity open before going to
		// registration.
		if (null != this.callback) {
			this.callback.onGotoRegister();
		}
	}

	@Override
	public void onPause() {
		ShanyanLoginManager.getInstance().finishAuthActivity();
		if (null != this.callback) {
			this.callback.onForgetPwd();
		}
	}

	@Override
	public void onDestroy() {
		ShanyanLoginManager.getInstance().finishAuthActivity();
		if (null != this.callback) {
			this.callback.onGotoRegisterFast();
		}
	}

	@Override
	public void onRefresh() {
		// Uses the owner's stored context rather than the singleton, so owner must hold a usable
		// mContext when this fires.
		AuthHelper.startBindPhoneQrCode(owner.mContext);
	}
}
