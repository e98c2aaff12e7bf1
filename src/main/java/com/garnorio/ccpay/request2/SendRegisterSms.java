/*
 * Asks for a registration SMS for a phone number and an SMS type, optionally with a validation
 * code. On success the payload is an image URL string taken from results, or "" when there is
 * none. On failure the payload is msg with code -1.
 */
package com.garnorio.ccpay.request2;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.utils.StringUtils;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 手机注册短信
 */
public class SendRegisterSms extends ApiRequest {

	private String mPhone;
	private String smsType; // 短信类型
	private String validateCode;

	public SendRegisterSms(Context context, String smsType, String phone, String validateCode, ResponseCallback callback) {
		super(context, callback);
		this.mPhone = phone;
		this.smsType = smsType;
		this.validateCode = validateCode;
		this.apiName = "v3.user.v3SendRegisterSms";
	}

	@Override
	public Object parseResponse(JSONObject response) {
		ApiResult apiResult;
		try {
			JSONObject resp = response.getJSONObject(apiName);
			// msg is required even on success, because it is read with a throwing getter before
			// the branch.
			String message = resp.getString("msg");
			boolean isSuccess = resp.getBoolean("isSuccess");
			if (isSuccess) {
				String imgUrl = "";
				// optJSONObject returns null when results is missing, so a success without results
				// still succeeds, with imgUrl left as "".
				JSONObject results = resp.optJSONObject("results");
				if (results != null){
					imgUrl = StringUtils.emptyIfNullString(results.optString("imgUrl"));
				}
				apiResult = new ApiResult(200, imgUrl);
			} else {
				apiResult = new ApiResult(-1, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			apiResult = errorResult;
		}
		return apiResult;
	}

	@Override
	public void putParams(TreeMap paramsTreeMap) {
		paramsTreeMap.put("phone", mPhone);
		// TextUtils.isEmpty is true for both null and "", so validateCode is sent only when it has
		// content.
		if (!TextUtils.isEmpty(validateCode))
			paramsTreeMap.put("validateCode", validateCode);
		paramsTreeMap.put("smsType", smsType);
	}
}
