package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.SendUpdatePhoneSms;

/**
 * 绑定新手机号的验证码按钮: sends the code to the number typed in the watched phone field. With
 * setNext(false) the button sends without a countdown.
 */
public class SecurityCodeForUpdatePhoneView extends SecurityCodeBasic {

    private boolean next = true;

    public SecurityCodeForUpdatePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNext(boolean next) {
        this.next = next;
    }

    @Override
    protected boolean isSendEnabled() {
        return next;
    }

    @Override
    protected void onSendRequested(String phone) {
        new SendUpdatePhoneSms(getContext(), "v3.user.sendUpdatePhoneSms", phone, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showError(msg);
                reset();
            }
        }).postRequest();
    }
}
