/*
 * The account-and-password login dialog. initViews wires up the inputs, the saved-account
 * drop-down, the password toggle, the agreement text and several entry buttons, and each is
 * handled by its own listener class that reports to LoginDialogListener2. Listeners that move to
 * another page set finished first, and the dismiss listener reports onDismiss only while finished
 * is false, so leaving for another screen is not reported as the user closing login. The back key
 * is ignored and outside touches do not cancel, so the dialog can only be left through those
 * listeners.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.text.LinkMovementHolder;
import com.garnorio.ccpay.utils.AppInfoUtils;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.widget.MoreAccountLayout;

/**
 * 登录对话框封装
 */
public class LoginDialog extends BaseDialog {

    /**
     * These values are put into the fields in initViews.
     */
    private String account;
    private String password;
    /**
     * This field is package-visible so the click listeners can report to it. It may be null, and
     * each listener checks for that.
     */
    LoginDialogListener2 listener;

    private LoginAccount mRegisterInfoBean;

    /**
     * 账号输入框的父布局
     */
    private LinearLayout accountLayout;
    /**
     * 密码输入框的父布局
     */
    private LinearLayout pwdLayout;
    /**
     * The listener classes read and fill these fields, which is why they are package-visible.
     */
    EditText accountInput;
    EditText pwdInput;

    /**
     * 是否存在成功跳转到下一个页面。
     * 未存在的话不触发事件
     */
    boolean finished;

    public LoginDialog(Context context, String account, String password,
                       LoginAccount registerInfoBean, LoginDialogListener2 listener) {
        super(context);
        this.account = account;
        this.password = password;
        this.mRegisterInfoBean = registerInfoBean;
        this.listener = listener;
        finished = false;

        // This is registered once here, and the finished flag decides whether each dismiss reaches
        // the listener.
        setOnDismissListener(new LoginDialogDismissListener(this));
    }

    /**
     * An empty override, so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login;
    }

    @Override
    protected void initViews(View window) {
        // Clearing this flag lets the soft keyboard appear for the dialog's inputs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);

        // These views are looked up on the dialog rather than on the passed view, so this relies
        // on the layout being set before initViews runs.
        accountLayout = (LinearLayout) findViewById(R.id.lion_dlg_input_account_layout);
        pwdLayout = (LinearLayout) findViewById(R.id.lion_dlg_input_pwd_layout);
        accountInput = (EditText) findViewById(R.id.lion_dlg_edit_input_account);
        pwdInput = (EditText) findViewById(R.id.lion_dlg_edit_account_pwd);
        MoreAccountLayout moreAccountLayout = (MoreAccountLayout) findViewById(R.id.lion_dlg_more_account_layout);
        ImageView moreButton = (ImageView) findViewById(R.id.lion_dlg_iv_get_more);
        ImageView clearButton = (ImageView) findViewById(R.id.lion_dlg_iv_clear_input);
        TextView gotoGameView = (TextView) findViewById(R.id.lion_dlg_tv_goto_game);
        TextView registerView = (TextView) findViewById(R.id.lion_dlg_goto_regiest);
        TextView forgotPwdView = (TextView) findViewById(R.id.lion_dlg_forgot_pwd);
        TextView registerFastView = (TextView) findViewById(R.id.lion_dlg_register_fast);
        // The close control is hidden, so the dialog offers no direct close button.
        findViewById(R.id.lion_dlg_login_close).setVisibility(View.GONE);

        ImageView scanButton = (ImageView) findViewById(R.id.lion_dlg_edit_account_pwd_scan);

        TextView protocolView = (TextView) findViewById(R.id.lion_dlg_login_protocol);

        TextView accountAuthView = (TextView) findViewById(R.id.lion_dlg_login_account_auth);
        TextView phoneLoginView = (TextView) findViewById(R.id.lion_dlg_login_by_phone);

        // 协议
        protocolView.setMovementMethod(LinkMovementHolder.getInstance());
        // 设置点击高亮色为透明
        protocolView.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        protocolView.setText(InputHelper.buildLoginAgreementText(mContext));

        // When there are no saved accounts, the drop-down arrow is hidden from the start.
        if (!moreAccountLayout.hasAccounts()) {
            moreButton.setVisibility(View.GONE);
        }

        //  设置账号输入框焦点改变监听
        InputHelper.bindFocusBackground(accountInput, accountLayout);
        //  设置密码输入框焦点改变监听
        InputHelper.bindFocusBackground(pwdInput, pwdLayout);
        //  对账号设置文本改变监听
        accountInput.addTextChangedListener(new LoginDialogAccountTextWatcher(this));

        window.setOnTouchListener(new LoginDialogTouchListener(this, moreAccountLayout));

        InputHelper.bindClearButton(clearButton, accountInput);
        InputHelper.bindClearButtonVisibility(clearButton, accountInput);
        InputHelper.bindPasswordToggle(scanButton, pwdInput);
        InputHelper.bindTextColorReset((TextView) pwdInput);

        // The fields are filled after the watcher is attached at the account field, so setting the
        // account text here also runs LoginDialogAccountTextWatcher.
        pwdInput.setText(password);
        accountInput.setText(account);
        InputHelper.moveCursorToEnd(accountInput);
        moreButton.setOnClickListener(new LoginDialogMoreAccountListener(this, moreAccountLayout));
        // The arrow starts unselected, and the more-account listener toggles it together with the
        // list's visibility.
        moreButton.setSelected(false);
        moreAccountLayout.setOnItemSelectAction(new LoginDialogAccountSelectListener(this, moreAccountLayout, moreButton));
        gotoGameView.setOnClickListener(new LoginDialogLoginListener(this));
        registerView.setOnClickListener(new LoginDialogRegisterListener(this));
        forgotPwdView.setOnClickListener(new LoginDialogForgotPwdListener(this));
        registerFastView.setOnClickListener(new LoginDialogRegisterFastListener(this));
        phoneLoginView.setOnClickListener(new LoginDialogPhoneLoginListener(this));

        // 尝试读取市场版本，假如低于最低要求版本，不显示账号授权登录
        PackageInfo packageInfo = AppInfoUtils.getPackageInfo(mContext, "com.garnorio.market", 0);
        if (packageInfo != null) {
            // 低于要求的版本号，不显示该入口
            if (packageInfo.versionCode < 2020061814) {
                accountAuthView.setVisibility(View.GONE);
            } else {
                accountAuthView.setVisibility(View.VISIBLE);
            }
        } else {
            accountAuthView.setVisibility(View.GONE);
        }
        // The click listener is attached even when the entry is hidden.
        accountAuthView.setOnClickListener(new LoginDialogAccountAuthListener(this));
    }

    /**
     * 回传账号与密码
     *
     * @param account 当前账号
     * @param pwd     当前密码
     */
    public void forwardCredentials(String account, String pwd, String validEnd, String loginType) {
        // Unlike the click listeners, this does not set finished, so a later dismiss still reports
        // onDismiss.
        if (listener != null) {
            listener.onCredentialsSubmitted(account, pwd, validEnd, loginType);
        }
    }
}
