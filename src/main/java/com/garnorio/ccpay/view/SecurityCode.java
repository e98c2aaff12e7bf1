/*
 * Supplies the send step for SecurityCodeBasic. The three phone setters are interchangeable and
 * all hand the number field to the base class. The three API setters all store the same apiName.
 * Every setter returns this, so they chain.
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.SendUpdatePhoneSms;
import com.garnorio.ccpay.widget.SecurityCodeBasic;

/**
 * 获取验证码控件：监控手机号控件，点击后按设置的接口名发送短信验证码
 */
public class SecurityCode extends SecurityCodeBasic {

    /**
     * 发送短信验证码的接口名
     */
    private String apiName;

    public SecurityCode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecurityCode setPhoneInput(TextView phoneView) {
        setPhoneEt(phoneView);
        return this;
    }

    public SecurityCode setPhoneView(TextView phoneView) {
        setPhoneEt(phoneView);
        return this;
    }

    public SecurityCode bindPhoneEdit(TextView phoneView) {
        setPhoneEt(phoneView);
        return this;
    }

    public SecurityCode setSmsAction(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public SecurityCode setApiMethod(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public SecurityCode setSmsMethod(String apiName) {
        this.apiName = apiName;
        return this;
    }

    @Override
    protected void onSendRequested(String phone) {
        new SendUpdatePhoneSms(getContext(), apiName, phone, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // 发送失败：提示并恢复按钮，可以重新获取
                showError(msg);
                reset();
            }
        }).postRequest();
    }
}
