/*
 * Enforces play-time limits for the logged-in user. syncGameTime walks a fixed chain: load the SDK
 * user config, then request the initial game time (type 0), then send periodic resyncs (type 1)
 * that carry the local remaining seconds. GameTimeCallback applies each response and starts a
 * one-second GameTimeCountDownTask. That task decrements mSurplusTime, posts UI updates to
 * mHandler, asks for a sync every 300 ticks and on first dropping to 300 seconds, and reports time
 * over (type 2) at zero. The helper also shows limit and remaining-time dialogs through
 * DialogQueue, and it stops counting when an update action marks the user as overseas, in
 * authentication or adult. init must precede any request, because it sets mContext and mHandler.
 */
package com.garnorio.ccpay.utils.timer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.bean.SdkConfigBean;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.dialog.DialogBuilder;
import com.garnorio.ccpay.dialog.RemainGameTimeDialog;
import com.garnorio.ccpay.observer.UpdateActionDispatcher;
import com.garnorio.ccpay.observer.UpdateActionObserver;
import com.garnorio.ccpay.request2.SyncGameTimeRequest;
import com.garnorio.ccpay.request2.SdkConfigRequest;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.DateUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.dialog.DialogEntry;
import com.garnorio.ccpay.utils.dialog.DialogQueue;

import java.util.Timer;

/**
 * 游戏防沉迷helper
 */
public class SyncGameTimeHelper implements UpdateActionObserver {
    /**
     * Main-looper handler; every countdown side effect is posted here so that listener, dialog and
     * dispatcher calls run on the UI thread.
     */
    Handler mHandler;
    protected Context mContext;
    private RemainGameTimeNotifier remainTimeNotifier;
    private static volatile SyncGameTimeHelper instance;
    /**
     * True while a countdown timer is scheduled; ticks that see false do nothing.
     */
    boolean counting = false;
    /**
     * Set as soon as the type 0 request is sent, before any response, so the config callback does
     * not send it twice.
     */
    boolean gameTimeInitialized = false;
    /**
     * Remaining play time in seconds, decremented once per tick and overwritten from server
     * responses.
     */
    int mSurplusTime;
    /**
     * Ticks since the last sync; reaching 300 triggers a periodic resync.
     */
    int elapsedSeconds = 0;
    /**
     * Null until LoadUserConfigCallback succeeds; syncGameTime loads it first while it is null.
     */
    SdkConfigBean userConfig;
    GameTimeBean gameTimeInfo;
    private Timer mTimer;
    private boolean mInit;
    /**
     * Receives time-over, five-minute and floating-window events; set once through setListener.
     */
    GameTimeListener listener;
    /**
     * Time of the last limit dialog, in milliseconds, or 0; when the server says syncs are
     * throttled, a time-over sync waits until this is more than a day old.
     */
    private long lastDialogTime; // 限制弹窗最后显示时间
    private RemainGameTimeDialog remainTimeDialog;
    private CommonDialog limitDialog;

    // 剩余游戏时间弹窗已经展示过了
    private boolean remainDialogShown = false;
    // 剩余时间不足5分钟时的同步已经触发过了
    boolean fiveMinuteWarned = false;

    /**
     * Double-checked locking on a volatile field, so only one helper is ever created.
     */
    public static SyncGameTimeHelper getInstance() {
        if (instance == null) {
            synchronized (SyncGameTimeHelper.class) {
                if (instance == null) {
                    instance = new SyncGameTimeHelper();
                }
            }
        }

        return instance;
    }

    public int getSurplusTime() {
        return mSurplusTime;
    }

    public GameTimeBean getGameTimeInfo() {
        return gameTimeInfo;
    }

    /**
     * Stops the countdown, closes the floating window and refreshes the dialog queue once the user
     * is overseas, in authentication or adult; otherwise it changes nothing.
     */
    @Override
    public void updateAction() {
        Logger.info("SyncGameTimeHelper", "===updateAction===");
        EntityAuthBean ruleBean = SDK.getInstance().getEntityAuthBean();
        if (ruleBean.overseas || ruleBean.isAuthing() || ruleBean.isAdult()) {
            cancelCountDown();
            if (listener != null) {
                listener.onCloseFWRemainGameTime();
            }
            DialogQueue.getInstance().updateLoginState();
        }
    }

    /**
     * Runs once per init/destroy cycle. It resets per-user state, creates the main handler and the
     * notifier, and registers this helper for update actions.
     */
    public void init(Context context) {
        if (!mInit) {
            mInit = true;
            mContext = context;
            remainDialogShown = false;
            counting = false;
            gameTimeInitialized = false;
            mSurplusTime = 0;
            elapsedSeconds = 0;
            gameTimeInfo = null;
            userConfig = null;
            mHandler = new Handler(Looper.getMainLooper());
            remainTimeNotifier = new RemainGameTimeNotifier();
            UpdateActionDispatcher.getInstance().addObserver(this);
        }
    }

    /**
     * Only the first non-null listener is kept; later calls are ignored until the process ends,
     * because notifyLogout and destroy do not clear it.
     */
    public void setListener(GameTimeListener listener) {
        // 只赋值一次
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Needs init first, since the request uses mContext.
     */
    public void loadUserConfig() {
        Logger.info("SyncGameTimeHelper", "===loadUserConfig===");
        int appId = SDK.getInstance().getAppId();
        new SdkConfigRequest(mContext, appId, new LoadUserConfigCallback(this)).postRequest();
    }

    /**
     * Sends the type 0 request with 0 used time; the callback sets mSurplusTime and starts
     * counting.
     */
    public void initGameTime() {
        gameTimeInitialized = true;
        Logger.info("SyncGameTimeHelper", "===initGameTime mIsInitGameTime:" + gameTimeInitialized);
        requestGameTime(0, 0);
    }

    /**
     * Does nothing when logged out. Otherwise it performs one step of the chain: the config if
     * missing, then the initial time, then a type 1 sync.
     */
    public void syncGameTime() {
        Logger.info("SyncGameTimeHelper", "===syncGameTime mIsInitGameTime:" + gameTimeInitialized);
        if (SDK.getInstance().isLogin()) {
            if (userConfig == null) {
                loadUserConfig();
            } else if (!gameTimeInitialized || gameTimeInfo == null) {
                initGameTime();
            } else if (gameTimeInfo.isTimeOver()) {
                // When time is over and the server throttles syncs, a resync is sent only once the
                // last limit dialog is more than a day old, and that time is reset to 0 before
                // sending.
                if (gameTimeInfo.isSyncThrottled()) {
                    if (!DateUtils.isWithinOneDay(lastDialogTime)) {
                        lastDialogTime = 0;
                        requestGameTime(1, mSurplusTime);
                    }
                } else {
                    requestGameTime(1, mSurplusTime);
                }
            } else {
                // Sends the locally counted remaining seconds, such as 420, so the server can
                // reconcile them.
                requestGameTime(1, mSurplusTime);
            }
        }
    }

    /**
     * Posted by the countdown at zero; the callback always reports time over to the listener.
     */
    public void syncGameTimeOver() {
        requestGameTime(2, 0);
    }

    public boolean isCounting() {
        return counting;
    }

    /**
     * Also used by destroy. It stops the countdown and clears every per-user field, so the next
     * syncGameTime starts again by loading the config.
     */
    public void notifyLogout() {
        Logger.info("SyncGameTimeHelper", "===notifyLogout===");
        cancelCountDown();
        if (listener != null) {
            listener.onCloseFWRemainGameTime();
        }
        remainDialogShown = false;
        fiveMinuteWarned = false;

        // The assignments that follow also cover the case where no timer was running and
        // cancelCountDown skipped its own reset.
        counting = false;
        gameTimeInitialized = false;
        mSurplusTime = 0;
        elapsedSeconds = 0;
        gameTimeInfo = null;
        userConfig = null;
        lastDialogTime = 0;
    }

    public void onSdkCreated() {

    }

    public void onSdkDestroyed() {

    }

    public void onSdkLaunched() {

    }

    /**
     * Unregisters from update actions and clears mInit, so a later init fully reinitialises the
     * helper.
     */
    public void destroy() {
        notifyLogout();
        UpdateActionDispatcher.getInstance().removeObserver(this);
        mInit = false;
    }

    /**
     * Synchronized on this, the same monitor that GameTimeCountDownTask and GameTimeCallback hold.
     * It acts only on a running timer, and it zeroes mSurplusTime as well, so getSurplusTime reads
     * 0 afterwards.
     */
    public synchronized void cancelCountDown() {
        if (mTimer != null && counting) {
            counting = false;
            elapsedSeconds = 0;
            mSurplusTime = 0;
            mTimer.cancel();
        }
    }

    /**
     * Cancelling first guarantees only one countdown timer exists at a time.
     */
    final synchronized void startCountDown() {
        cancelCountDown();
        elapsedSeconds = 0;
        counting = true;
        mTimer = new Timer();
        // Delay 0 means the first tick happens at once: from 600 seconds, the count reads 599
        // immediately and then drops by 1 each second.
        mTimer.schedule(new GameTimeCountDownTask(this),
                0, 1000);
    }

    /**
     * 获取游戏时间
     */
    private void requestGameTime(int type, int useTime) {
        // type 0 is the initial load, 1 a resync carrying the local remaining seconds, and 2 the
        // time-over report; the matching GameTimeCallback branch handles each.
        int appId = SDK.getInstance().getAppId();
        new SyncGameTimeRequest(SDK.getInstance().getApplication(), appId, useTime, type, new GameTimeCallback(this, type)).postRequest();
    }

    /**
     * Needs gameTimeInfo to be set. It does nothing if a limit dialog is already showing or the
     * server message is empty, and records the show time used to throttle syncs.
     */
    public void showLimitDialog(Activity activity) {
        if (limitDialog != null && limitDialog.isShowing()) {
            return;
        }
        String msg = gameTimeInfo.msg;
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        lastDialogTime = System.currentTimeMillis();
        if (gameTimeInfo.isAuthTip()) {
            showAuthDialog(activity);
        } else if (gameTimeInfo.isSureTip()) {
            showCertifyDialog(activity);
        }
    }

    /**
     * Builds the two-button limit dialog, with a progress indicator, at queue priority 40. A
     * mandatory authentication makes it impossible to cancel with back or by touching outside.
     */
    private void showAuthDialog(final Activity activity) {
        String msg = gameTimeInfo.msg;
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        boolean mustCertify = gameTimeInfo.mustAuth();
        boolean canDismissOnTouch = !mustCertify;
        boolean cancelable = !mustCertify;

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.lion_dlg_warm_prompt));
        builder.setMessage(msg);
        builder.setCancelable(cancelable);
        builder.setCancelOnTouchOutside(canDismissOnTouch);
        builder.setShowProgress(true);
        builder.setNegativeText(activity.getString(R.string.lion_dlg_known));
        builder.setPositiveText(activity.getString(R.string.lion_dlg_certification));
        // Full screen whenever the entity auth rules do not show user authentication.
        builder.setFullScreen(!SDK.getInstance().getEntityAuthBean().showUserAuth());
        builder.setNegativeListener(new DeleteApplyClickListener(this, activity));
        builder.setPositiveListener(new CertifyClickListener(this, activity));
        builder.setCancelListener(new LimitDialogCancelListener(this));
        limitDialog = builder.build();
        // Priority 40 ranks below the remaining-time dialog (50), so that dialog wins when both
        // are queued.
        DialogQueue.getInstance().enqueue(new DialogEntry(40, limitDialog));
    }

    /**
     * Builds the single-button limit dialog at priority 40, with the same cancel rules as the
     * authentication variant.
     */
    private void showCertifyDialog(Activity activity) {
        String msg = gameTimeInfo.msg;
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        boolean mustCertify = gameTimeInfo.mustAuth();
        boolean canDismissOnTouch = !mustCertify;
        boolean cancelable = !mustCertify;

        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle(activity.getString(R.string.lion_dlg_warm_prompt));
        builder.setMessage(msg);
        builder.setCancelable(cancelable);
        builder.setCancelOnTouchOutside(canDismissOnTouch);
        builder.setAutoDismiss(true);
        builder.setNegativeText(activity.getString(R.string.lion_dlg_sure));
        builder.setPositiveListener(new SureClickListener(this, activity));
        limitDialog = builder.build();
        DialogQueue.getInstance().enqueue(new DialogEntry(40, limitDialog));
    }

    /**
     * Dismisses through DialogQueue so the queue's current dialog is cleared when it was this one.
     */
    public void dismissLimitDialog() {
        if (limitDialog != null && limitDialog.isShowing()) {
            DialogQueue.getInstance().dismissDialog(limitDialog);
            limitDialog = null;
        }
    }

    /**
     * The floating window is requested on every call when authentication is mandatory, even after
     * the dialog itself has been shown once this session.
     */
    public void showRemainGameTimeDialog(final Activity activity, final GameTimeBean timeRuleBean) {
        Logger.info("SyncGameTimeHelper", "showDlgRemainGameTime");

        if (timeRuleBean.mustAuth()) {
            // 必须认证时展示防沉迷浮窗
            if (listener != null) {
                listener.onShowFWRemainGameTime();
            }
        }

        // The dialog appears at most once per login; notifyLogout resets this flag.
        if (remainDialogShown) {
            return;
        }
        String remaining = gameTimeInfo.msg;
        if (TextUtils.isEmpty(remaining)) {
            return;
        }
        remainDialogShown = true;
        remainTimeDialog = new RemainGameTimeDialog(activity).setListener(new RemainGameTimeDialogListener(this)).
                setSurplusTime(timeRuleBean.surplusTime).setTimeFormat(timeRuleBean.msg);
        // Queued at priority 50, so it is shown over the priority 40 limit dialogs.
        DialogQueue.getInstance().enqueue(new DialogEntry(50, remainTimeDialog));
    }

    /**
     * Runs on the main thread once per tick, via UpdateSurplusTimeRunnable.
     */
    final void notifyRemainTime(int remainSeconds) {
        if (remainTimeNotifier != null) {
            remainTimeNotifier.update(remainSeconds);
        }
    }

    /**
     * Formats seconds as mm:ss and inserts the result with the title into a string resource. For
     * example, 125 becomes "02:05" and 754 becomes "12:34".
     */
    public static String formatRemainTime(String title, int time) {
        Context context = SDK.getInstance().getApplication();
        int minute = time / 60;
        int second = time % 60;
        StringBuilder sb = new StringBuilder();
        // Minutes are not capped at 59, so 3600 seconds gives "60:00".
        if (minute >= 10) {
            sb.append(minute);
        } else {
            sb.append("0").append(minute);
        }
        sb.append(":");
        if (second >= 10) {
            sb.append(second);
        } else {
            sb.append("0").append(second);
        }
        return String.format(context.getString(R.string.lion_dlg_remain_game_time), title, sb.toString());
    }

    /**
     * Same mm:ss formatting without the resource: 65 gives "01:05", and 0 gives "00:00".
     */
    public static String formatTime(int time) {
        int minute = time / 60;
        int second = time % 60;
        StringBuilder sb = new StringBuilder();
        if (minute >= 10) {
            sb.append(minute);
        } else {
            sb.append("0").append(minute);
        }
        sb.append(":");
        if (second >= 10) {
            sb.append(second);
        } else {
            sb.append("0").append(second);
        }
        return sb.toString();
    }
}
