/*
 * Receives the result of opening the Shanyan authorization page and logs how long it took since
 * startTimeMillis. It then tells the callback whether the page opened. Code 1000 means success;
 * any other code is reported as an empty token with false, which sets this page-launch failure
 * apart from a one-key login result.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.garnorio.ccpay.LoginAuthCallback;
import com.garnorio.ccpay.utils.Logger;

/**
 * 闪验授权页拉起结果监听器
 */
class ShanyanAuthListener implements OpenLoginAuthListener {

	final ShanyanLoginManager owner;
	final long startTimeMillis;
	final LoginAuthCallback callback;

	ShanyanAuthListener(ShanyanLoginManager owner, long startTimeMillis, LoginAuthCallback callback) {
		this.owner = owner;
		this.startTimeMillis = startTimeMillis;
		this.callback = callback;
	}

	@Override
	public void getOpenLoginAuthStatus(int code, String result) {

		// Example: if startTimeMillis was taken 850 ms before this call, the logged spend time is
		// 850.
		long endMillis = System.currentTimeMillis();
		Logger.info("ShanyanHelper", "getOpenLoginAuthStatus spend time:", (endMillis - startTimeMillis));
		Logger.info("ShanyanHelper", "getOpenLoginAuthStatus", "code:" + code, "result:" + result);

		switch (code) {
			case 1000:
				if (null != this.callback) {
					this.callback.onAuthSuccess();
				}
				break;
			default:
				if (null != this.callback) {
					this.callback.onTokenResult("", false);
				}
				break;
		}
	}
}
