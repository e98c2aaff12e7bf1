/*
 * A process-wide singleton that the host calls at each stage of the app. onCreate(Application)
 * starts the SDK's managers, the background-offline watcher and a config load. The activity
 * callbacks keep a weak reference to the current game activity and move the floating ball along
 * with it. login runs the login dialogs and, on success, hands the user to SDK and then to the
 * game's listener. onLogin and onLogout start and stop the play-time sync, the heartbeat and the
 * floating ball. Payment is handed to the shared PayFlow.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.ActivityMsgRequest;
import com.garnorio.ccpay.request2.BindPhoneConfigRequest;
import com.garnorio.ccpay.request2.ConfigLoadRequest;
import com.garnorio.ccpay.utils.ChannelReader2;
import com.garnorio.ccpay.utils.DeviceInfo;
import com.garnorio.ccpay.utils.BindPhoneSwitchPrefs;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;
import com.garnorio.ccpay.utils.dialog.DialogQueue;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccpay.utils.OutNetIpFetcher;
import com.garnorio.ccpay.utils.timer.BackgroundOfflineHelper;
import com.garnorio.ccpay.utils.timer.OnlineHeartBeatPollingHelper;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;
import com.garnorio.ccpay.manager.AuthManager;
import com.garnorio.ccsdk.OnPrivacyAgreementListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkOrderInfo;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.bean.PlayUserInfo;

import java.lang.ref.WeakReference;

/**
 * The SDK facade that the channel adapter calls: start, activity lifecycle, login, logout and pay.
 */
public class CCPaySdk {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final CCPaySdk instance = new CCPaySdk();

    private final BackgroundOfflineHelper backgroundOfflineHelper = new BackgroundOfflineHelper();

    /**
     * Weak, so the SDK does not keep a destroyed activity alive. It starts empty, so get() returns
     * null until an activity is seen.
     */
    private WeakReference<Activity> gameActivity = new WeakReference<Activity>(null);

    /**
     * The game's logout listener, told last in onLogout. It stays null until setLogoutListener is
     * called.
     */
    private SdkLogoutListener logoutListener;

    /**
     * Kept from the latest login call so that onLogin can hand it to the floating ball.
     */
    private SdkLoginListener loginListener;

    public static CCPaySdk getInstance() {
        return instance;
    }

    public void attachBaseContext(Application application, Context base) {
        Logger.infoWithTag("attachBaseContext");
    }

    /**
     * Sets up the SDK from the manifest and starts what runs from launch.
     */
    public void onCreate(Application application) {
        SDK.getInstance().init(application);
        // The channel value returned here is not kept.
        ChannelReader2.getInstance(application).getChannel();
        DeviceInfo.getInstance(application);
        LoginInfoManager.getInstance().init(application);
        ShanyanLoginManager.getInstance().init(application);
        backgroundOfflineHelper.register(application);
        // When ApiClient signals a logout, the session is cleared on the tracked game activity,
        // which is null if none is alive.
        ApiClient.getInstance().setLogoutListener(new SdkLogoutListener() {
            @Override
            public void onLoginOut() {
                SDK.getInstance().logout(gameActivity.get());
            }
        });
        // A plain HttpCallback ignores every outcome of the config load.
        new ConfigLoadRequest(application, new HttpCallback()).postRequest();
        OutNetIpFetcher.getInstance().fetchOutNetIp(application);
    }

    public void onConfigurationChanged(Application application, Configuration configuration) {
    }

    public void onTerminate() {
        // Pairs with the register call made in onCreate(Application).
        backgroundOfflineHelper.release();
    }

    public void onCreate(Activity activity) {
        // Both onCreate and onResume replace the reference, so the activity seen last is the one
        // used for the ball, dialogs and logout.
        gameActivity = new WeakReference<Activity>(activity);
    }

    public void onResume(Activity activity) {
        // The ball is reattached to the resumed activity when it was showing before.
        gameActivity = new WeakReference<Activity>(activity);
        FwHelper.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        FwHelper.getInstance().onPause(activity);
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
        // Only the tracked activity's destroy clears the reference and removes the ball.
        // Destroying any other activity leaves both alone.
        if (gameActivity.get() == activity) {
            gameActivity.clear();
            FwHelper.getInstance().dismissFloating(activity);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Request 1296 reloads the auth profile only while logged in. Request 1870 needs RESULT_OK
        // and non-null data, and any other result does nothing.
        if (requestCode == 1296 && SDK.getInstance().isLogin()) {
            AuthManager.getInstance().loadAuthProfile(activity);
        } else if (requestCode == 1870 && resultCode == Activity.RESULT_OK && data != null) {
            // The market app's account authorization hands back the account to log in with.
            LoginHelper.getInstance().updateDialogs(data.getStringExtra("account"), data.getStringExtra("password"),
                    data.getStringExtra("token"), data.getStringExtra("phone"));
        }
    }

    public Activity getGameActivity() {
        return gameActivity.get();
    }

    public void setLogoutListener(SdkLogoutListener listener) {
        logoutListener = listener;
    }

    public void showDlgPrivacyAgreement(Activity activity, final OnPrivacyAgreementListener listener) {
        // Once the player has agreed, later calls skip the dialog and call onAgree at once. The
        // listener must not be null on either path.
        if (ZhuanfuPreferences.getInstance().isPrivacyPermissionAgreed()) {
            listener.onAgree();
            return;
        }
        LoginHelper.getInstance().showPrivacyDialog(activity, new OnPrivacyAgreementListener() {
            @Override
            public void onAgree() {
                // The agreement is stored before the listener hears of it, so a call made from
                // inside onAgree already skips the dialog.
                ZhuanfuPreferences.getInstance().setPrivacyPermissionAgreed();
                listener.onAgree();
            }

            @Override
            public void onDisagree() {
                listener.onDisagree();
            }
        });
    }

    public void login(final Activity activity, final SdkLoginListener listener) {
        // Stored before the login starts, so it is already in place when onLogin passes it to the
        // floating ball.
        loginListener = listener;
        ShanyanLoginManager.getInstance().init(activity.getApplication());
        LoginHelper.getInstance().checkLogin(activity, "", "", null, new SdkLoginListener() {
            @Override
            public void onLoginSuccess(SdkUser user) {
                // The session is set in SDK first, before the account dialog, the pending-user
                // promotion, the activity popup and the game's own listener.
                SDK.getInstance().login(user);
                // Another account than last time: the player is shown both; this one is the last from now on.
                AccountInfo[] accounts = LoginInfoManager.getInstance().getPendingAndCurrentUsers();
                // A null array means there is no second account to show, so no dialog opens.
                if (accounts != null) {
                    LoginHelper.getInstance().showSelectionDialog(activity, accounts);
                }
                // The promotion runs whether or not the dialog showed. It comes after the pair is
                // read, so that read still sees the pending user.
                LoginInfoManager.getInstance().promotePendingUser();
                // The activity popup is requested again after every successful login.
                new ActivityMsgRequest(activity, new ActivityMsgCallback(activity)).postRequest();
                listener.onLoginSuccess(user);
            }

            @Override
            public void onLoginCancel() {
                listener.onLoginCancel();
            }
        });
    }

    public void logout(Activity activity) {
        // Clearing the session, and the onLogout steps that follow it, are left to SDK.
        SDK.getInstance().logout(activity);
    }

    /**
     * Called by SDK.logout once the session is cleared.
     */
    void onLogout(Activity activity) {
        // Order: the play-time sync and the heartbeat stop first, then the ball's windows close,
        // then the dialog queue updates, and the game's listener is told last.
        SyncGameTimeHelper.getInstance().notifyLogout();
        OnlineHeartBeatPollingHelper.getInstance().uninit();
        FwHelper.getInstance().onLogout();
        DialogQueue.getInstance().updateLoginState();
        if (logoutListener != null) {
            logoutListener.onLoginOut();
        }
    }

    /**
     * Called by SDK.login once the session is set: play-time limits, heartbeat, auth state and the
     * floating ball start.
     */
    void onLogin() {
        // These services use the Application from SDK rather than an activity, so they are not
        // tied to one screen.
        Application application = SDK.getInstance().getApplication();
        SyncGameTimeHelper.getInstance().init(application);
        // FwHelper receives the play-time events: time over, five minutes left, and showing or
        // closing the remaining-time window.
        SyncGameTimeHelper.getInstance().setListener(FwHelper.getInstance());
        SyncGameTimeHelper.getInstance().syncGameTime();
        OnlineHeartBeatPollingHelper.getInstance().init();
        AuthManager.getInstance().loadAuthProfile(application);
        new BindPhoneConfigRequest(application, new BindPhoneConfigCallback()).postRequest();
        // The ball keeps the game's listener, so that a tap on it after a logout logs in again.
        FwHelper.getInstance().showFloating(gameActivity.get(), 0, loginListener);
    }

    /**
     * Binds a phone to the logged-in account: the one-key page when flash login is open, else the code page.
     */
    public void bindPhone(Activity activity) {
        // Only the exact sign "open" picks the one-key page. A null or any other value falls to
        // the code page.
        if ("open".equals(BindPhoneSwitchPrefs.getInstance().getFlashLoginSign())) {
            AuthHelper.startPhoneBind(activity);
        } else {
            AuthHelper.startBindPhoneQrCode(activity);
        }
    }

    public void dismissFloating(Activity activity) {
        FwHelper.getInstance().dismissFloating(activity);
    }

    public void pay4OLGame(Activity activity, String orderId, String productId, String goodsName, String amount,
                           String ext, PlayUserInfo playUserInfo, SdkPayListener listener) {
        // The amount travels as text and must later parse as a double in PayFlow, for example
        // "6.00"; text that is not a number throws NumberFormatException there.
        SdkOrderInfo info = new SdkOrderInfo();
        info.transactionNo = orderId;
        info.productId = productId;
        info.productTitle = goodsName;
        info.orderAmount = amount;
        info.ext = ext;
        // PayFlow.instance is shared, so a second pay call before the first one ends replaces its
        // order and listener.
        PayFlow.instance.pay(activity, info, listener);
    }

    public void userAuthGoToPay() {
        // Resumes the flow after real-name auth. It does nothing if the activity is gone or no
        // order is stored.
        PayFlow.instance.goToPay();
    }
}
