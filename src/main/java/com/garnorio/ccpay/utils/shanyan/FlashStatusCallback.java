/*
 * Handles the server reply to a flash-verification status check. On success the LoginResultBean is
 * cached on the owning manager and handed to the listener; on failure the listener gets null. The
 * cached owner.loginResult is state shared with anything else that reads the manager.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.Logger;

/**
 * 闪验状态查询结果回调
 */
class FlashStatusCallback extends HttpCallback {

	final ShanyanLoginManager owner;
	final LoginResultCallback listener;

	FlashStatusCallback(ShanyanLoginManager owner, LoginResultCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		ApiResult apiResult = (ApiResult) t;
		// The payload is read from ApiResult.second and cast to LoginResultBean, and it replaces
		// any earlier cached result.
		owner.loginResult = (LoginResultBean) apiResult.second;

		Logger.info("ShanyanHelper", "requestCheckFlashStatus",
				"ProtocolLoginCheckFlashStatus onSuccess");
		Logger.info("ShanyanHelper", "requestCheckFlashStatus",
				"flashStatus:" + owner.loginResult.flashStatus);
		if (listener != null) {
			listener.onResult(owner.loginResult);
		}
	}

	@Override
	public void onFailure(int code, String errorMessage) {
		super.onFailure(code, errorMessage);
		Logger.info("ShanyanHelper", "requestCheckFlashStatus",
				"ProtocolLoginCheckFlashStatus onFailure");
		if (listener != null) {
			// Null signals failure, so listeners must check for it before reading flashStatus.
			listener.onResult(null);
		}
	}
}
