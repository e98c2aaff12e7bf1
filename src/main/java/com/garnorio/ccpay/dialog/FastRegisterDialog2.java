/*
 * Runs a fast phone registration through QuickRegister, whose callback reports success, shows an
 * error or schedules a retry. A retry posts message 1 to the dialog's handler two seconds later.
 * handleMessage then resends until retryCount passes maxRetryCount, and after that falls back
 * through showRegisterError.
 */
package com.garnorio.ccpay.dialog;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccpay.request2.QuickRegister;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.ToastHelper;

public class FastRegisterDialog2 extends BaseDialog {
    String mPhone;

    private int maxRetryCount;
    private int retryCount;
    private LoginAccount mRegisterInfoBean;
    private String registerKey;
    private String fastRegisterSource;
    String resultAction;
    private SmsResultReceiver receiver;

    FastRegisterCallback callback;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_empty;
    }

    final void unregisterResultReceiver() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 注册请求失败
     *
     * @param phone
     * @param reason
     */
    final void showRegisterError(String phone, String reason) {
        // Unregistering and toasting are wrapped, so an exception there still lets the fallback
        // callback run.
        try {
            unregisterResultReceiver();
            // A null or empty reason falls back to the generic fast-registration failure text.
            String text = TextUtils.isEmpty(reason) ? getContext().getString(R.string.lion_toast_fast_registration_failure) : reason;
            ToastHelper.showLongToast(mContext, text);
        } catch (Exception e) {
            //do nothing
        }
        if (callback != null) {
            callback.onRegisterFallback(mPhone);
        }
    }

    protected FastRegisterDialog2() {
        super(null);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        try {
            unregisterResultReceiver();
        } catch (Exception e) {

        }
        // With the callback cleared, request results that arrive after dismissal are no longer
        // passed to the caller.
        callback = null;
    }

    @Override
    protected void initViews(View dialogView) {

    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The check is inclusive. With maxRetryCount 2, resends happen at counts 0, 1 and 2, which
        // gives three retries before the error is shown.
        if (retryCount <= this.maxRetryCount) {
            this.retryCount += 1;
            this.sendRegisterRequest();
        } else {
            this.showRegisterError(this.mPhone, (String) null);
        }
    }

    final void scheduleRetry() {
        // Message what 1, sent after 2000 ms, lands in handleMessage above, which decides between
        // resending and giving up.
        ThreadUtils.sendEmptyMessageDelayed(this.mHandler, 1, 2000L);
    }

    private void sendRegisterRequest() {
        String registerInfo = "send_sms";
        if (this.mRegisterInfoBean != null) {
            // Without a LoginAccount the way defaults to "send_sms"; with one, its registWay is
            // sent as is.
            registerInfo = this.mRegisterInfoBean.registWay;
        }

        if (TextUtils.isEmpty(this.registerKey)) {
            // An empty registerKey is filled once from fastRegisterSource and then reused on later
            // retries.
            this.registerKey = this.fastRegisterSource;
        }

        (new QuickRegister(mContext, mPhone, registerKey, registerInfo, new FastRegisterRequestCallback(this))).postRequest();
    }
}
