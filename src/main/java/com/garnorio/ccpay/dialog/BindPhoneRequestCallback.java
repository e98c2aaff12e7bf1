/*
 * Handles the reply to the bind-phone request and keeps the phone and code that were sent. Success
 * shows a toast and reports bind success. For failure code 1009 the message is parsed as JSON into
 * an AuthInfo, which is reported as required when valid and as failed otherwise. Any other failure
 * only shows the message.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneRequestCallback extends HttpCallback {

    private final BindPhoneDialog owner;
    private final String phone;
    private final String securityCode;

    BindPhoneRequestCallback(BindPhoneDialog owner, String phone, String securityCode) {
        this.owner = owner;
        this.phone = phone;
        this.securityCode = securityCode;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        ToastHelper.showLongToastRes(owner.getContext(), R.string.lion_toast_phone_is_bind);
        if (owner.listener != null) {
            owner.listener.onBindSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // For 1009 the message holds JSON rather than readable text, so it is parsed instead of
        // toasted.
        if (code == 1009) {
            // 绑定手机
            JSONObject obj;
            try {
                obj = new JSONObject(msg);
                AuthInfo authInfo = new AuthInfo(obj);
                if (authInfo.isValid()) {
                    if (owner.listener != null) {
                        owner.listener.onBindRequired(authInfo, phone, securityCode);
                    }
                } else {
                    if (owner.listener != null) {
                        owner.listener.onBindFailed(authInfo, phone, securityCode);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            ToastHelper.showLongToast(owner.mContext, msg);
        }
    }
}
