/*
 * Turns the Shanyan one-key login outcome into LoginAuthCallback calls. Code 1000 yields the token
 * parsed from the JSON result, code 1011 reports that the user backed out of the authorization
 * page, and any other code reports an empty token. Every token result here passes true, while the
 * page-launch listener passes false.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.garnorio.ccpay.LoginAuthCallback;
import com.garnorio.ccpay.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录结果监听器
 */
class OneKeyLoginStatusListener implements OneKeyLoginListener {

	final ShanyanLoginManager owner;
	final LoginAuthCallback callback;

	OneKeyLoginStatusListener(ShanyanLoginManager owner, LoginAuthCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void getOneKeyLoginStatus(int code, String result) {
		// result 中含登录 token，不写入日志
		Logger.info("ShanyanHelper", "getOneKeyLoginStatus", "code:" + code);

		switch (code) {
			case 1000: {
				if (null != this.callback) {
					try {
						// optString gives an empty string when the key is absent, so a success
						// without a token still reports "" instead of throwing.
						String token = new JSONObject(result).optString("token");
						this.callback.onTokenResult(token, true);
					} catch (JSONException e) {
						e.printStackTrace();
						// Malformed JSON is reported the same way as a missing token.
						this.callback.onTokenResult("", true);
					}
				}
			} break;

			case 1011: {
				// 点击授权页返回
				if (null != this.callback) {
					this.callback.onBackPressed();
				}
			} break;

			//获取token失败
			default:
				if (null != this.callback) {
					this.callback.onTokenResult("", true);
				}
				break;
		}
	}
}
