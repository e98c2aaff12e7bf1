/*
 * Handles the server reply to the phone-binding request that BindPhoneQrCodeFragment sends,
 * keeping the submitted number. A success reply either confirms the binding or names the account
 * that already holds the number. Both success paths end the auth step and close the activity,
 * while a failure only shows the server message.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.bean.PhoneBoundUser;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastHelper;

class BindPhoneCallback2 extends HttpCallback {
    final BindPhoneQrCodeFragment owner;
    final String phone;
    BindPhoneCallback2(BindPhoneQrCodeFragment outer, String phone) {
        owner = outer;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object t) {
        super.onSuccess(t);
        ApiResult result = (ApiResult)t;
        // Any payload that is not a PhoneBoundUser counts as a completed binding, so the SDK's
        // stored phone is set to the submitted number.
        if (!(result.second instanceof PhoneBoundUser)) {
            ToastHelper.showLongToastRes(
                    owner.activity, R.string.lion_toast_phone_is_bind);
            SDK.getInstance().updatePhone(phone);
        } else if (result.second instanceof PhoneBoundUser) {
            PhoneBoundUser phoneHasBoundInfo = (PhoneBoundUser) result.second;
            ToastHelper.showLongToast(owner.activity, owner.activity.getString(R.string.lion_toast_phone_has_been_bound_others, phoneHasBoundInfo.userName));
        }
        owner.finishAuth();
        owner.activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // The activity stays open, so the user can correct the input and submit again.
        super.onFailure(code, msg);
        ToastHelper.showLongToast(owner.activity, msg);
    }
}
