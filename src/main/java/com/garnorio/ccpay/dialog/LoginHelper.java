/*
 * Singleton that opens, replaces and closes each dialog of the SDK login, bind, register and auth
 * flows. Each show method dismisses the dialog held in its own field, builds a new one wired to a
 * small listener class that gets this helper back, and shows it. Callbacks such as RetryCallback
 * and ShanyanAuthCallback drive the next step by calling back into the show and dismiss methods
 * here. Floating, selection and warning dialogs are queued in DialogQueue with a priority instead
 * of being shown directly. State lives in the dialog fields plus mRegisterInfoBean, and onDestroy
 * tears it down and clears the singleton.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.bean.AuthInfo;
import com.garnorio.ccpay.bean.LoginAccount;
import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccsdk.OnPrivacyAgreementListener;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;
import com.garnorio.ccpay.utils.dialog.DialogEntry;
import com.garnorio.ccpay.utils.dialog.DialogQueue;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 登录
 */
public class LoginHelper {

    /**
     * Cleared by onDestroy, after which getInstance builds a new helper with empty dialog fields;
     * code still holding the old reference keeps using the old object.
     */
    public static LoginHelper instance = null;

    /**
     * Lazily creates the helper; synchronized so that two first calls through this method cannot
     * each create one.
     */
    public static synchronized LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    Handler mHandler;
    private OtherUserBindPhoneWithin15Dialog quickRegisterDialog;
    private OtherUserBindPhoneBeyondDialog oneKeyLoginDialog;
    private UserAuthDialog floatingDialog;
    private ForgotPwdDialog bindDialog;
    private ForgotPwdDialog2 verifyDialog;
    private CompareLoginAccountDialog selectionDialog;
    BindPhoneDialog userDialog;
    private FastRegisterDialog tipDialog;
    private CommonDialog privacyDialog;
    private SwitchAccountDialog accountConfirmDialog;

    /**
     * Register info last passed to showDlgLogin. showLogin and the cancel paths of RetryCallback
     * and RetryOnCancelCallback reuse it, so it is null until showDlgLogin has run.
     */
    LoginAccount mRegisterInfoBean;

    private LoginHelper() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Forwards new credentials to just one open dialog, checked in the order login dialog, phone
     * login dialog, fast register dialog; if none of them is showing, the values are dropped.
     */
    public void updateDialogs(String account, String password, String token, String phone) {
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.forwardCredentials(account, password, token, phone);
        } else if (accountDialog != null && accountDialog.isShowing()) {
            accountDialog.forwardLogin(account, password, token, phone);
        } else if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.callbackRegister(account, password, token, phone);
        }
    }

    /**
     * With a SIM card and no cached flash-login result, a status check starts in the background
     * while the ordinary login dialog opens at once. An existing result instead requests the
     * status and lets LoginCheckCallback pick the dialog. Without a SIM card the ordinary login
     * dialog opens directly.
     */
    public void checkLogin(final Context context, final String account, final String password, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {

        Logger.info("ShanyanHelper", "====checkLogin====");
        if (NetworkUtil.hasSimCard(context)) {
            //闪验逻辑分支 start
            if (ShanyanLoginManager.getInstance().getLoginResult() == null) {
                ShanyanLoginManager.getInstance().checkFlashStatus();
                showDlgLogin(context, account, password, registerInfoBean, loginCallBack);
            } else {
                ShanyanLoginManager.getInstance().requestFlashStatus(new LoginCheckCallback(this, context, account, password, registerInfoBean, loginCallBack));
            }
            //闪验逻辑分支 end
        } else {
            Logger.info("ShanyanHelper", "checkLogin", "not have SimCard, showDlgLogin");
            showDlgLogin(context, account, password, registerInfoBean, loginCallBack);
        }
    }

    private LoginDialog loginDialog;

    /**
     * Dismiss methods null their field after dismissing, so a second call, or a call before any
     * show, does nothing; each show method relies on this to replace rather than stack dialogs.
     */
    public void dismissLoginDialog() {
        if (null != loginDialog) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    /**
     * Reopens the login dialog with the register info remembered from the last showDlgLogin call,
     * for callers such as BindCallback that don't carry it.
     */
    public void showLogin(final Context context, String account, String password, SdkLoginListener loginCallBack) {
        showDlgLogin(context, account, password, mRegisterInfoBean, loginCallBack);
    }

    /**
     * Closes any previous login dialog and the user-auth dialog first, records registerInfoBean
     * for later showLogin calls, then hides the SDK floating view. The context must be an
     * Activity, or the cast on the last line throws ClassCastException.
     */
    public void showDlgLogin(final Context context, String account, String password, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {
        dismissLoginDialog();
        dismissFloating2();
        this.mRegisterInfoBean = registerInfoBean;
        loginDialog = new LoginDialog(context, account, password, registerInfoBean, new LoginDialogListener3(this, context, account, password, loginCallBack, registerInfoBean));
        loginDialog.show();
        CCPaySdk.getInstance().dismissFloating((Activity) context);
    }

    private PhoneLoginDialog2 accountDialog;

    public void dismissAccountDialog() {
        if (null != accountDialog) {
            accountDialog.dismiss();
            accountDialog = null;
        }
    }

    /**
     * Same replace-then-show pattern as showDlgLogin, but it leaves mRegisterInfoBean and the
     * user-auth dialog alone; context must again be an Activity.
     */
    public void showAccountDialog(final Context context, String account, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {
        dismissAccountDialog();
        accountDialog = new PhoneLoginDialog2(context, account, new PhoneLoginDialogListener(this, context, registerInfoBean, loginCallBack, account));
        accountDialog.show();
        CCPaySdk.getInstance().dismissFloating((Activity) context);
    }

    private LocalLoginDialog localLoginDialog;

    public void dismissLocalLoginDialog() {
        if (null != localLoginDialog) {
            localLoginDialog.dismiss();
            localLoginDialog = null;
        }
    }

    /**
     * canBackFinish goes straight to LocalLoginDialog; LoginCheckCallback passes true for a result
     * read from preferences and false for a live local-login result.
     */
    public void showLocalLoginDialog(final Context context, final String account, final String password, final LoginAccount registerInfoBean, final LoginResultBean loginResultBean, boolean canBackFinish, final SdkLoginListener loginCallBack) {
        dismissLocalLoginDialog();
        localLoginDialog = new LocalLoginDialog(context, loginResultBean, canBackFinish, new SyAuthDialogListener(this, context, account, password, registerInfoBean, loginCallBack));
        localLoginDialog.show();
        CCPaySdk.getInstance().dismissFloating((Activity) context);
    }

    private LoadingDialog loggingInDialog;

    public void dismissLoggingInDialog() {
        if (null != loggingInDialog) {
            loggingInDialog.dismiss();
            loggingInDialog = null;
        }
    }

    /**
     * All showLoggingIn variants share loggingInDialog, so starting one replaces any login
     * progress dialog on screen. This one and showLoggingInWithToken both log in with account and
     * password and differ only in the listener that handles the outcome.
     */
    public void showLoggingInWithPhone(final Context context, final String account, final String password, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {
        dismissLoggingInDialog();
        loggingInDialog = new LoadingDialog(context, context.getString(R.string.lion_dlg_login_ing_notice, account));
        loggingInDialog.loginWithAccount(account, password, new LoginFallbackListener(this, loginCallBack, context, account, password, registerInfoBean));
        loggingInDialog.show();
    }

    public void showLoggingInWithToken(final Context context, final String account, final String password, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {
        dismissLoggingInDialog();
        loggingInDialog = new LoadingDialog(context, context.getString(R.string.lion_dlg_login_ing_notice, account));
        loggingInDialog.loginWithAccount(account, password, new LoginFailoverListener(this, loginCallBack, context, account, password, registerInfoBean));
        loggingInDialog.show();
    }

    /**
     * Logs in through loginWithAuth with phoneNumber alone; the notice text shows temp, not the
     * phone number.
     */
    public void showLoggingInWithAccount(final Context context, final String phoneNumber, final String temp, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {
        dismissLoggingInDialog();
        loggingInDialog = new LoadingDialog(context, context.getString(R.string.lion_dlg_login_ing_notice, temp));
        loggingInDialog.loginWithAuth(phoneNumber, new AccountLoginListener(this, loginCallBack, context, temp, registerInfoBean));
        loggingInDialog.show();
    }

    /**
     * Like showLoggingInWithAccount, but the listener also gets type and canCancel, and pwd is the
     * value shown in the notice text.
     */
    public void showLoggingInForRetry(final Context context, final String phoneNumber, final String pwd, final LoginAccount registerInfoBean, final int type, final boolean canCancel, final SdkLoginListener loginCallBack) {
        dismissLoggingInDialog();
        loggingInDialog = new LoadingDialog(context, context.getString(R.string.lion_dlg_login_ing_notice, pwd));
        loggingInDialog.loginWithAuth(phoneNumber, new ConditionalLoginListener(this, loginCallBack, type, context, pwd, registerInfoBean, canCancel));
        loggingInDialog.show();
    }

    /**
     * Logs in with phone and password through loginWithPhone; here the notice shows phoneNumber.
     */
    public void showLoggingInByName(final Context context, final String phoneNumber, final String pwd, final LoginAccount registerInfoBean, final SdkLoginListener loginCallBack) {
        dismissLoggingInDialog();
        loggingInDialog = new LoadingDialog(context, context.getString(R.string.lion_dlg_login_ing_notice, phoneNumber));
        loggingInDialog.loginWithPhone(phoneNumber, pwd, new PhoneLoginListener2(this, loginCallBack, context, phoneNumber, registerInfoBean));
        loggingInDialog.show();
    }

    public void dismissBindDialog() {
        if (null != bindDialog) {
            bindDialog.dismiss();
            bindDialog = null;
        }
    }

    /**
     * RetryCallback keeps type so that cancelling routes to the screen that type selects; for
     * example type 17, sent by ShanyanAuthCallback.onForgetPwd, runs checkLogin again on cancel.
     * phoneNumber and smsCode become the callback's account and token.
     */
    public void showBindDialog(final Context context, final String phoneNumber, final String pwd, final String smsCode, final int type, final SdkLoginListener loginCallBack) {
        dismissBindDialog();
        bindDialog = new ForgotPwdDialog(context, phoneNumber, smsCode, new RetryCallback(this, context, pwd, type, loginCallBack, phoneNumber, smsCode));
        bindDialog.show();
    }

    /**
     * Same dialog as showBindDialog, but wired to RetryOnCancelCallback, where showLogin false
     * makes cancel only close the dialog.
     */
    public void showBindDialogWithRetry(final Context context, final String phone, final String password, final String smsCode, final boolean showLogin, final int retryCode, final SdkLoginListener loginCallBack) {
        dismissBindDialog();
        bindDialog = new ForgotPwdDialog(context, phone, smsCode, new RetryOnCancelCallback(this, context, password, retryCode, loginCallBack, showLogin, phone, smsCode));
        bindDialog.show();
    }

    /**
     * BindCallback holds the same phone, password, code and type, so cancelling the verify dialog
     * reopens the bind dialog with those values, and a password change reopens the login dialog.
     */
    void showVerifyDialog(final Context context, String phoneNumber, String pwd, String smsCode, String process, final int type, final SdkLoginListener loginCallBack) {
        dismissVerifyDialog();
        verifyDialog = new ForgotPwdDialog2(context, phoneNumber, smsCode, process, new BindCallback(this, context, phoneNumber, pwd, loginCallBack, smsCode, type));
        verifyDialog.show();
    }

    final void dismissVerifyDialog() {
        if (null != verifyDialog) {
            verifyDialog.dismiss();
            verifyDialog = null;
        }
    }

    private void dismissAuxDialog() {
        if (auxDialog != null) {
            auxDialog.dismiss();
            auxDialog = null;
        }
    }

    PhoneLoginDialog auxDialog;
    private FastRegisterDialog2 pendingDialog;

    private void dismissPendingDialog() {
        if (null != pendingDialog) {
            pendingDialog.dismiss();
            pendingDialog = null;
        }
    }

    private LoadingProgressDialog mDlgLoading;

    /**
     * dismissLoading always leaves mDlgLoading null, so the check passes and a fresh dialog with
     * the new tips is built each time; at most one loading dialog is held.
     */
    public void showLoading(Context context, String tips, boolean backCancel, boolean needProgressBar) {
        dismissLoading();
        if (mDlgLoading == null) {
            mDlgLoading = new LoadingProgressDialog(context, tips, backCancel).setNeedProgressBar(needProgressBar);
            mDlgLoading.show();
        }
    }

    /**
     * Same as showLoading without the progress-bar option; LoginCheckCallback calls it with an
     * empty message before opening the auth page.
     */
    public void showLoadingQuiet(Context context, String message, boolean cancelable) {
        dismissLoading();
        if (mDlgLoading == null) {
            mDlgLoading = new LoadingProgressDialog(context, message, cancelable);
            mDlgLoading.show();
        }
    }

    public void dismissLoading() {
        if (null != mDlgLoading) {
            mDlgLoading.dismiss();
            mDlgLoading = null;
        }
    }

    /**
     * Starts account creation through AuthHelper, with scene, phone, password and token carried in
     * the AuthResultHandler; ShanyanAuthCallback.onGotoRegister, for example, passes scene 42 and
     * an empty token.
     */
    void startAuthCheck(Context context, int scene, String phone, String pwd, String token, SdkLoginListener loginCallBack) {
        AuthHelper.createAccount(context, new AuthResultHandler(this, scene, context, loginCallBack, phone, pwd, token));
    }

    private PhoneBindDialog phoneBindDialog;

    /**
     * Phone and SMS code are set before the listener and show, so the dialog opens prefilled.
     */
    void showPhoneBindDialog(Context context, SdkUser user, String phone, String smsCode, SdkLoginListener callBack) {
        dismissPhoneBindDialog();
        phoneBindDialog = new PhoneBindDialog(context);
        phoneBindDialog.setPhone(phone);
        phoneBindDialog.setSmsCode(smsCode);
        phoneBindDialog.setListener(new AuthCallbackImpl(this, context, user, callBack));
        phoneBindDialog.show();
    }

    final void dismissPhoneBindDialog() {
        if (null != phoneBindDialog) {
            phoneBindDialog.dismiss();
            phoneBindDialog = null;
        }
    }

    void showUserDialog(final Context context, final SdkUser user, final SdkLoginListener loginCallBack) {
        dismissUserDialog();
        userDialog = new BindPhoneDialog(context, new LoginFlowCallback(this, loginCallBack, user, context));
        userDialog.show();
    }

    final void dismissUserDialog() {
        if (null != userDialog) {
            userDialog.dismiss();
            userDialog = null;
        }
    }

    /**
     * This dialog and the quick register dialog both get phoneNumber as user name and pwd as extra
     * parameter; they differ in dialog class and listener, and only SwitchUserCallbackImpl also
     * keeps phone and password.
     */
    void showOneKeyLoginDialog(final Context context, final SdkUser user, AuthInfo loginUserInfo, String phoneNumber, String pwd, SdkLoginListener loginCallBack) {
        dismissOneKeyLoginDialog();
        oneKeyLoginDialog = new OtherUserBindPhoneBeyondDialog(context);
        oneKeyLoginDialog.setUserName(phoneNumber);
        oneKeyLoginDialog.setExtraParam(pwd);
        oneKeyLoginDialog.setUserInfo(loginUserInfo);
        oneKeyLoginDialog.setListener(new SwitchUserCallbackImpl(this, loginCallBack, context, user, phoneNumber, pwd));
        oneKeyLoginDialog.show();
    }

    final void dismissOneKeyLoginDialog() {
        if (null != oneKeyLoginDialog) {
            oneKeyLoginDialog.dismiss();
            oneKeyLoginDialog = null;
        }
    }

    void showQuickRegisterDialog(final Context context, final SdkUser user, AuthInfo loginUserInfo, String phoneNumber, String pwd, SdkLoginListener loginCallBack) {
        dismissQuickRegisterDialog();
        quickRegisterDialog = new OtherUserBindPhoneWithin15Dialog(context);
        quickRegisterDialog.setUserName(phoneNumber);
        quickRegisterDialog.setExtraParam(pwd);
        quickRegisterDialog.setUserInfo(loginUserInfo);
        quickRegisterDialog.setListener(new BindCallbackImpl(this, loginCallBack, context, user));
        quickRegisterDialog.show();
    }

    final void dismissQuickRegisterDialog() {
        if (null != quickRegisterDialog) {
            quickRegisterDialog.dismiss();
            quickRegisterDialog = null;
        }
    }

    /**
     * Argument order is pwd then phoneNumber, unlike the two dialogs above; the listener keeps
     * loginUserInfo, pwd and phoneNumber so the choice made in the dialog can be acted on.
     */
    final void showAccountConfirmDialog(final Context context, final SdkUser user, AuthInfo loginUserInfo, final String pwd, String phoneNumber, SdkLoginListener loginCallBack) {
        dismissAccountConfirmDialog();
        accountConfirmDialog = new SwitchAccountDialog(context);
        accountConfirmDialog.setUserInfo(loginUserInfo);
        accountConfirmDialog.setPhoneNumber(phoneNumber);
        accountConfirmDialog.setListener(new VerifyCallbackImpl(this, loginCallBack, user, context, loginUserInfo, pwd, phoneNumber));
        accountConfirmDialog.show();
    }

    final void dismissAccountConfirmDialog() {
        if (null != accountConfirmDialog) {
            accountConfirmDialog.dismiss();
            accountConfirmDialog = null;
        }
    }

    /**
     * type is handed to RegisterLoginListener; RetryCallback passes 30 to 33 for result codes 13
     * to 16, and ShanyanAuthCallback passes 32.
     */
    void showTipDialog(final Context context, final String phoneNumber, final String pwd, String smsCode, int type, final SdkLoginListener loginCallBack) {
        dismissTipDialog();
        tipDialog = new FastRegisterDialog(context);
        tipDialog.setListener(new RegisterLoginListener(this, loginCallBack, type, context, phoneNumber, pwd, smsCode));
        tipDialog.show();
    }

    final void dismissTipDialog() {
        if (null != tipDialog) {
            tipDialog.dismiss();
            tipDialog = null;
        }
    }

    /**
     * Shorthand for showFloatingFull with no completion; scene fills the loggedIn slot.
     */
    public void showFloating(Context context, boolean scene, boolean userDialog, boolean needGestureUnlock) {
        showFloatingFull(context, scene, userDialog, needGestureUnlock, null);
    }

    /**
     * A previous user-auth dialog is removed from DialogQueue, along with queued entries at
     * priority 90, before its replacement is queued at that same priority, so repeated calls don't
     * pile up copies. loggedIn maps to setFromPay, hasUserDialog to setAuthAllowed and
     * needGestureUnlock to setSkippable; completion goes to PayAuthCallback.
     */
    public void showFloatingFull(Context context, boolean loggedIn, boolean hasUserDialog, boolean needGestureUnlock, Runnable completion) {
        if (null != floatingDialog) {
            DialogQueue.getInstance().dismissDialog(floatingDialog);
            DialogQueue.getInstance().dismissByPriority(90);
        }
        floatingDialog = new UserAuthDialog(context)
                .setAuthAllowed(hasUserDialog)
                .setSkippable(needGestureUnlock)
                .setFromPay(loggedIn)
                .setCallback(new PayAuthCallback(this, loggedIn, context, completion));
        floatingDialog.setOnDismissListener(new PayDismissListener(this));
        DialogQueue.getInstance().enqueue(new DialogEntry(90, floatingDialog));
    }

    /**
     * Traced: showFloatingBasic(ctx, x) ends as setFromPay(true), setAuthAllowed(true) and
     * setSkippable(x).
     */
    public void showFloatingBasic(Context context, boolean loggedIn) {
        showFloating(context, true, true, loggedIn);
    }

    /**
     * Same mapping as showFloatingBasic, with a completion Runnable added.
     */
    public void showFloatingRunnable(Context context, boolean loggedIn, Runnable completion) {
        showFloatingFull(context, true, true, loggedIn, completion);
    }

    /**
     * Dismisses the user-auth dialog directly rather than through DialogQueue; showDlgLogin and
     * onDestroy use it.
     */
    private void dismissFloating2() {
        if (null != floatingDialog) {
            floatingDialog.dismiss();
            floatingDialog = null;
        }
    }

    /**
     * Queued at priority 30, with a LoginDismissListener that gets this helper back.
     */
    public void showSelectionDialog(final Context context, final AccountInfo[] accounts) {
        dismissSelectionDialog();
        selectionDialog = new CompareLoginAccountDialog(context, accounts, new LoginDismissListener(this));
        DialogQueue.getInstance().enqueue(new DialogEntry(30, selectionDialog));
    }

    /**
     * Removal goes through DialogQueue because this dialog was queued, not shown directly.
     */
    final void dismissSelectionDialog() {
        if (null != selectionDialog) {
            DialogQueue.getInstance().dismissDialog(selectionDialog);
            selectionDialog = null;
        }
    }

    /**
     * Neither back nor an outside touch closes it, so the user must pick a button; both buttons
     * get the same action, one through AgreeClickListener and one through DisagreeClickListener.
     */
    public void showPrivacyDialog(Context context, final OnPrivacyAgreementListener action) {
        dismissPrivacyDialog();
        privacyDialog = new DialogBuilder(context)
                .setTitle(context.getString(R.string.lion_dlg_privacy_permission_title))
                .setMessage(InputHelper.buildPrivacyAgreementText(context))
                .setGravity(Gravity.LEFT)
                .setNegativeText(context.getString(R.string.lion_dlg_privacy_permission_disagree))
                .setPositiveText(context.getString(R.string.lion_dlg_privacy_permission_agree))
                .setCancelable(false)
                .setCancelOnTouchOutside(false)
                .setPositiveListener(new AgreeClickListener(this, action))
                .setNegativeListener(new DisagreeClickListener(this, action))
                .build();
        privacyDialog.show();
    }

    final void dismissPrivacyDialog() {
        if (null != privacyDialog) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
    }

    /**
     * Not kept in a field, so onDestroy cannot dismiss it; it is queued at priority 80 and closes
     * itself from its button through setAutoDismiss.
     */
    public void showWarningDialog(Context context, final String message) {
        CommonDialog dialog = new DialogBuilder(context)
                .setTitle(context.getString(R.string.lion_dlg_warm_prompt))
                .setMessage(message)
                .setGravity(Gravity.LEFT)
                .setAutoDismiss(true)
                .setPositiveText(context.getString(R.string.lion_dlg_i_known))
                .setCancelable(false)
                .setCancelOnTouchOutside(true)
                .build();
        dialog.setOnDismissListener(new ExitDismissListener(this));
        DialogQueue.getInstance().enqueue(new DialogEntry(80, dialog));
    }

    /**
     * Closes the three login-entry dialogs and finishes the auth activity, leaving loading, bind
     * and other dialogs open.
     */
    public void dismissAllAndFinishAuth() {
        dismissLoginDialog();
        dismissAccountDialog();
        dismissLocalLoginDialog();
        ShanyanLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * The privacy, tip and account-confirm dialogs are dismissed here as well.
     */
    public void onDestroy() {
        dismissBindDialog();
        dismissVerifyDialog();
        dismissAuxDialog();
        dismissLoggingInDialog();
        dismissPendingDialog();
        dismissLoginDialog();
        dismissAccountDialog();
        dismissLoading();

        dismissPhoneBindDialog();
        dismissFloating2();
        dismissLocalLoginDialog();
        dismissSelectionDialog();
        dismissUserDialog();
        dismissOneKeyLoginDialog();
        dismissQuickRegisterDialog();
        dismissPrivacyDialog();
        dismissTipDialog();
        dismissAccountConfirmDialog();
        // Cleared after every held dialog is closed, so the next getInstance starts with no dialog
        // fields set.
        instance = null;
    }
}
