/*
 * Handles the same status request as the flash callback but has no listener: a success only
 * overwrites owner.loginResult, and a failure leaves the previously cached result in place.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

/**
 * 闪验状态查询结果回调，仅保存结果
 */
class LoginStatusCallback extends HttpCallback {

	final ShanyanLoginManager owner;

	LoginStatusCallback(ShanyanLoginManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Object t) {
		super.onSuccess(t);
		ApiResult apiResult = (ApiResult) t;
		owner.loginResult = (LoginResultBean) apiResult.second;
	}

	@Override
	public void onFailure(int code, String errorMessage) {
		super.onFailure(code, errorMessage);
	}
}
