/*
 * Registers an account with a phone number, an SMS validation code and a password. On success the
 * reply's results become an SdkUser, which is recorded as a pending login with flag 2 and returned
 * with code 200. A failure returns msg with code -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccsdk.SdkUser;

import java.util.TreeMap;

import org.json.JSONObject;

public class RegisterByPhone extends ApiRequest {

	private String mPhone;
	private String validateCode;
	private String password;

	public RegisterByPhone(Context context, String phone, String validateCode, String password, ResponseCallback callback) {
		super(context, callback);
		this.mPhone = phone;
		this.validateCode = validateCode;
		this.password = password;
		this.apiName = "v3.user.registerByPhone";
	}

	@Override
	public Object parseResponse(JSONObject response) {
		ApiResult apiResult;
		try {
			JSONObject resp = response.getJSONObject(apiName);
			boolean isSuccess = resp.getBoolean("isSuccess");
			if (!isSuccess) {
				String message = resp.getString("msg");
				apiResult = new ApiResult(-1, message);
			} else {
				JSONObject results = resp.getJSONObject("results");
				if (results != null) {
					SdkUser userInfo = new SdkUser(results);
					// Unlike the username and quick registrations, this path only sets a pending
					// login with flag 2. It does not call saveLoginInfo and does not store the
					// password in preferences.
					LoginInfoManager.getInstance().setPendingLogin(mContext, userInfo.uid, userInfo.account, userInfo.getUserName(), userInfo.getToken(), 2);
					apiResult = new ApiResult(200, userInfo);
				} else {
					apiResult = errorResult;
				}
			}
		} catch (Exception e) {
			apiResult = errorResult;
			e.printStackTrace();

		}
		return apiResult;
	}

	@Override
	public void putParams(TreeMap paramsTreeMap) {
		paramsTreeMap.put("phone", mPhone);
		paramsTreeMap.put("validate_code", validateCode);
		paramsTreeMap.put("password", password);
	}
}
