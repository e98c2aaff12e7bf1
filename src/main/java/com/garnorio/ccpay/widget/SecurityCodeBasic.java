/*
 * Base for a get-verification-code button that checks a phone number from a watched TextView,
 * hands it to the subclass in onSendRequested, and disables itself for a countdown. Each countdown
 * step is a message with what 1, sent through a WeakHandler built on this view and processed in
 * handleMessage. That method reschedules itself every second until waitSeconds drops below zero,
 * then restores the default text and clickability. requestSecurityCode posts the SMS request with
 * a SecurityCodeCallback given this view, and showError reports failures.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.SecurityDialog;
import com.garnorio.ccpay.request2.SendRegisterSms;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.WeakHandler;

/**
 * 获取验证码基类<br/>
 * <p/>
 * <br/>
 */
public abstract class SecurityCodeBasic extends TextView implements
        View.OnClickListener {

    /**
     * Seconds left in the countdown; 60 when idle, while -1 makes the next tick reset the button.
     */
    private long waitSeconds = 60;

    protected TextView phoneEditText;
    protected SecurityDialog dialog;

    private String defaultText;
    private Handler handler;

    public SecurityCodeBasic(Context context, AttributeSet attrs) {
        super(context, attrs);
        waitSeconds = 60;
        defaultText = getResources().getString(R.string.lion_dlg_get_security_code);
        setText(defaultText);
        setOnClickListener(this);
        handler = new WeakHandler(this);
    }

    /**
     * 设置待监控的手机号控件
     *
     * @param phoneEditText
     */
    public void setPhoneEt(TextView phoneEditText) {
        this.phoneEditText = phoneEditText;

        // Cancel, then wait -1, then a tick at delay 0: that tick reaches the reset branch, so
        // switching phone fields ends any running countdown.
        cancelTimer();
        setWaitTime(-1);
        scheduleTick(0);
    }

    protected void handleMessage(Message msg) {
        // Example: starting at 60, the text shows 60, then 59 one second later, down to 0; the
        // tick after that sees -1 and restores the button, about 61 seconds in all.
        if (waitSeconds >= 0) {

            setText(getResources().getString(R.string.lion_text_remaining_second, String.valueOf(waitSeconds)));
            scheduleTick(1000);
            // Decremented after scheduling, so the value shown is the one before this step.
            waitSeconds--;
        } else {
            waitSeconds = 60;
            setClickable(true);
            setEnabled(true);
            setText(defaultText);
        }
    }

    /**
     * 延迟下次触发
     *
     * @param delayMillis
     */
    protected void scheduleTick(long delayMillis) {
        // Only messages with what 1 are countdown ticks, and cancelTimer and onDetachedFromWindow
        // remove exactly those.
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    public void reset() {
        cancelTimer();
        waitSeconds = 60;
        setClickable(true);
        setEnabled(true);
        setText(defaultText);
    }

    protected void cancelTimer() {
        handler.removeMessages(1);
    }

    protected void setWaitTime(long time) {

        waitSeconds = time;
    }

    @Override
    public void onClick(View v) {
        if (phoneEditText == null) {
            return;
        }

        if (!InputHelper.isMobileValid(phoneEditText)) {
            return;
        }

        // Set before the send so repeated taps cannot send twice; it is restored only when the
        // countdown ends or reset is called.
        setClickable(false);
        // When a subclass returns false, no countdown starts and the button stays unclickable
        // until reset is called.
        if (isSendEnabled()) {
            setEnabled(false);
            scheduleTick(0);
        }
        String phone = phoneEditText.getText().toString();

        onSendRequested(phone);
    }

    protected boolean isSendEnabled() {
        return true;
    }

    /**
     * 根据手机号和验证码类型请求验证码
     *
     * @param account
     * @param type
     */
    protected void requestCode(String account, String type) {
        // Uses an empty token for the plain request.
        requestSecurityCode(account, type, "");
    }

    /**
     * 执行发送验证码请求
     */
    final void requestSecurityCode(String account, String accountType, String token) {
        SendRegisterSms request = new SendRegisterSms(getContext(), accountType, account, token,
                new SecurityCodeCallback(this, accountType, account));
        request.postRequest();
    }

    /**
     * 验证码响应失败的回调
     *
     * @param error
     */
    protected void showError(String error){
        // The dialog is told only when it is showing; the toast appears either way.
        if (dialog != null && dialog.isShowing()){
            dialog.onSendFailed();
            ToastHelper.showLongToast(getContext(), error);
        } else {
            ToastHelper.showLongToast(getContext(), error);
        }
    }

    protected abstract void onSendRequested(String phone);

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ticks are removed only when the activity is finishing, so a countdown continues across a
        // plain detach and reattach.
        if (InputHelper.isActivityFinishing(getContext())) {
            handler.removeMessages(1);
        }
    }
}
