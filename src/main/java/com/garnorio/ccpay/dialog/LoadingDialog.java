/*
 * A non-cancelable progress dialog that runs one login after a 3000 ms delay. Each login method
 * stores the listener and posts a task for the account, token or phone login, and that task's
 * callback reports success or failure to the listener. A link in the dialog reports
 * onGotoLoginClicked to the same listener. Dismissing clears the listener, so callbacks that
 * arrive later are dropped.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

public class LoadingDialog extends BaseDialog {

    private String notice;
    /**
     * This field is package-visible so the tasks, their callbacks and the link listener can reach
     * it. It is null before any login method runs and after dismiss.
     */
    LoadingDialogListener listener;
    private TextView noticeView;

    public LoadingDialog(Context context, String notice) {
        super(context);
        this.notice = notice;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_ing;
    }

    @Override
    protected void initViews(View view) {
        noticeView = (TextView) view.findViewById(R.id.lion_dlg_tv_loading_notices);
        // A null or empty notice keeps the layout's default text.
        if (!TextUtils.isEmpty(notice)) {
            noticeView.setText(notice);
        }
        // 跳转登陆页面控件点击事件
        TextView gotoLoginView = (TextView) view.findViewById(R.id.lion_dlg_tv_goto_login);
        gotoLoginView.setOnClickListener(new LoadingDialogCancelListener(this));
    }

    /**
     * 账号密码登陆
     *
     * @param account  当前账号
     * @param password 当前密码
     */
    public void loginWithAccount(String account, String password, LoadingDialogListener listener) {
        // Each call replaces the listener, so if two logins are pending, both report to the last
        // one set.
        this.listener = listener;
        // 假如请求成功，将回调传递出去即可
        postDelayed(new AccountLoginTask(this, account, password), 3000);
    }

    /**
     * 账号快速登录
     *
     * @param token 当前token
     */
    public void loginWithAuth(String token, LoadingDialogListener listener) {
        this.listener = listener;
        postDelayed(new AuthLoginTask(this, token), 3000);
    }

    /**
     * 手机号登陆
     *
     * @param phone          当前手机号
     * @param securityString 当前验证码
     */
    public void loginWithPhone(String phone, String securityString, LoadingDialogListener listener) {
        this.listener = listener;
        postDelayed(new PhoneLoginTask(this, phone, securityString), 3000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        noticeView = null;
        listener = null;
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
