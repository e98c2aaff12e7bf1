/*
 * A lazily created singleton that owns every floating window over the game: the ball, its menu and
 * record sub-menu, the real-name reminder and the remaining-play-time window. showFloating
 * attaches them to one activity, onPause and dismissFloating remove them, and onResume puts them
 * back while showing is set. Taps arrive through FWIconClickListener and FWMenuClickListener.
 * While logged out, a tap on the ball starts a login with the stored listener. It also observes
 * update actions to show or hide the auth reminder, and receives play-time events that open the
 * limit and remaining-time dialogs.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garnorio.ccpay.app.MediaListActivity;
import com.garnorio.ccpay.app.UserCouponActivity;
import com.garnorio.ccpay.app.WelfareActivity;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.bean.GameTimeBean;
import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.dialog.NoticeListener;
import com.garnorio.ccpay.observer.UpdateActionDispatcher;
import com.garnorio.ccpay.observer.UpdateActionObserver;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.MessageCountRequest;
import com.garnorio.ccpay.request2.CornerMark;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.media.MediaActions;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccpay.utils.timer.GameTimeListener;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;
import com.garnorio.ccpay.widget.floating.FWAuthentication;
import com.garnorio.ccpay.widget.floating.FWBase;
import com.garnorio.ccpay.widget.floating.FWIcon;
import com.garnorio.ccpay.widget.floating.FWMenu;
import com.garnorio.ccpay.widget.floating.FWRecord;
import com.garnorio.ccpay.widget.floating.FWRemainGameTime;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * The floating ball over the game: its menu, the real-name reminder and the remaining play time.
 * While logged out a tap on the ball opens the login again.
 */
public class FwHelper implements GameTimeListener, UpdateActionObserver, FWBase.WindowCloseAction, NoticeListener {

    /**
     * volatile, so the double-checked lock below never hands another thread a partly built
     * instance.
     */
    private static volatile FwHelper instance;

    /**
     * The activity the windows are attached to. removeAll sets it back to null.
     */
    private Activity activity;
    /**
     * A null listener passed to showFloating never clears it, so it survives later showFloating
     * calls from onResume.
     */
    private SdkLoginListener loginListener;
    /**
     * The player hid the ball from its menu; it stays hidden until the next login.
     */
    private boolean hidden;
    /**
     * Whether the host wants the ball at all. showFloating sets it, dismissFloating clears it and
     * onResume reads it. It is separate from hidden.
     */
    private boolean showing;
    private FWIcon icon;
    private FWMenu menu;
    private FWRecord record;
    private FWAuthentication authentication;
    private FWRemainGameTime remainGameTime;

    public static FwHelper getInstance() {
        if (instance == null) {
            synchronized (FwHelper.class) {
                if (instance == null) {
                    instance = new FwHelper();
                    // Registered once, right after creation, so dispatched updates reach
                    // updateAction.
                    UpdateActionDispatcher.getInstance().addObserver(instance);
                }
            }
        }
        return instance;
    }

    /**
     * scene: 0 after login, 2 phone login closed, 3 flash auth done, 4 local flash login closed.
     */
    public void showFloating(Activity activity, int scene, SdkLoginListener listener) {
        Logger.info("FW", "showFloating scene=" + scene);
        // A null activity returns before anything else, so even scene 0 leaves hidden and the
        // badge requests untouched.
        if (activity == null) {
            return;
        }
        if (listener != null) {
            loginListener = listener;
        }
        // Only scene 0 clears hidden and fetches the badge counts. onResume passes -1, so a ball
        // the player hid stays hidden until the next login.
        if (scene == 0) {
            hidden = false;
            if (SDK.getInstance().isLogin()) {
                new CornerMark(activity, new HttpCallback()).postRequest();
                new MessageCountRequest(activity, new HttpCallback()).postRequest();
            }
        }
        // showing is set even while hidden, so onResume keeps calling back here, and each call
        // ends at the next check until hidden is cleared.
        showing = true;
        if (hidden) {
            return;
        }
        // Moving to another activity first tears down the windows of the old one. removeAll nulls
        // this.activity, so the new one is assigned afterwards.
        if (this.activity != activity) {
            removeAll();
            this.activity = activity;
        }
        if (icon == null) {
            icon = new FWIcon(activity, this, new FWIconClickListener(this));
        }
        icon.addView();
        // The badge and the auth reminder are refreshed on every show, including the shows that
        // come from onResume.
        updateCornerMark();
        updateAction();
    }

    /**
     * Hides every floating window until showFloating runs again.
     */
    public void dismissFloating(Activity activity) {
        // showing is cleared first, so a later onResume does not bring the windows back.
        showing = false;
        removeAll();
    }

    public void onResume(Activity activity) {
        if (showing) {
            // Scene -1 skips the scene-0 steps, and the null listener keeps the stored one.
            showFloating(activity, -1, null);
        }
    }

    public void onPause(Activity activity) {
        // Only the windows on the paused activity are removed. showing stays set, so onResume
        // restores them.
        if (this.activity == activity) {
            removeAll();
        }
    }

    public void onLogout() {
        // The ball stays, but the menus, the reminder and the timer window close. The badge turns
        // empty because updateCornerMark uses empty text while logged out.
        closeMenu();
        closeAuthentication();
        onCloseFWRemainGameTime();
        updateCornerMark();
    }

    /**
     * The child windows are closed before the ball. The ball is destroyed and then rebuilt by the
     * next showFloating.
     */
    private void removeAll() {
        closeMenu();
        closeAuthentication();
        onCloseFWRemainGameTime();
        if (icon != null) {
            icon.onDestroy();
            icon = null;
        }
        activity = null;
    }

    final void onIconClick() {
        // While logged out, a tap starts a login on the ball's activity if a listener was ever
        // stored. Otherwise the tap does nothing.
        if (!SDK.getInstance().isLogin()) {
            if (loginListener != null) {
                CCPaySdk.getInstance().login(activity, loginListener);
            }
            return;
        }
        // A second tap on the ball closes the open menu instead of stacking another one.
        if (menu != null) {
            closeMenu();
            return;
        }
        menu = new FWMenu(activity, this, new FWMenuClickListener(this));
        menu.setBadge(ZhuanfuPreferences.getInstance().getFloatingMsg());
        // The menu opens anchored at the ball's current position.
        menu.showAt(icon.getX(), icon.getY());
    }

    final void onMenuClick(int id) {
        Activity current = activity;
        closeMenu();
        // When the windows were removed in the meantime, the tap only closes the menu.
        if (current == null) {
            return;
        }
        if (id == R.id.lion_layout_floating_menu_user) {
            ActivityNavigator.openUserCenter(current);
        } else if (id == R.id.lion_layout_floating_menu_welfare) {
            current.startActivity(new Intent(current, WelfareActivity.class));
        } else if (id == R.id.lion_layout_floating_menu_coupon) {
            current.startActivity(new Intent(current, UserCouponActivity.class));
        } else if (id == R.id.lion_layout_floating_menu_record) {
            // The record sub-menu takes the main menu's place. Its items come back into this
            // method because it gets the same kind of click listener.
            record = new FWRecord(current, this, new FWMenuClickListener(this));
            record.showAt(icon.getX(), icon.getY());
        } else if (id == R.id.lion_layout_floating_record_screen_shot) {
            MediaActions.takeScreenshot(current);
        } else if (id == R.id.lion_layout_floating_record_record) {
            MediaActions.toggleRecord(current);
        } else if (id == R.id.lion_layout_floating_record_user) {
            MediaListActivity.open(current, true);
        } else if (id == R.id.lion_activity_user_screen_shot_detail) {
            MediaListActivity.open(current, false);
        } else if (id == R.id.lion_layout_floating_menu_msg) {
            // The counts come from MessageCountRequest's static fields, as they were last fetched.
            ActivityNavigator.openMessages(current, MessageCountRequest.activityMsgCount, MessageCountRequest.feedbackCount);
        } else if (id == R.id.lion_layout_floating_menu_hide) {
            // Hiding either asks first through NoticeDialog, which gets this helper as its
            // listener, or hides at once.
            if (ZhuanfuPreferences.getInstance().shouldShowFwNotice()) {
                new NoticeDialog(current, this).show();
            } else {
                onFWHide();
            }
        }
    }

    private void closeMenu() {
        if (menu != null) {
            menu.onDestroy();
            menu = null;
        }
        if (record != null) {
            record.onDestroy();
            record = null;
        }
    }

    private void closeAuthentication() {
        if (authentication != null) {
            authentication.onDestroy();
            authentication = null;
        }
    }

    @Override
    public void onFWHide() {
        // Hidden stays set until a scene-0 showFloating, which clears it.
        hidden = true;
        removeAll();
    }

    @Override
    public void onWindowClose(FWBase fw) {
        // A window that closed itself is only forgotten here, without onDestroy, so the next show
        // builds a new one.
        if (fw == authentication) {
            authentication = null;
        } else if (fw == remainGameTime) {
            remainGameTime = null;
        } else if (fw == menu) {
            menu = null;
        }
    }

    /**
     * The ball and the menu show the corner mark text as their badge.
     */
    public void updateCornerMark() {
        // While logged out the badge text is empty, so the ball and the menu show no badge.
        String text = SDK.getInstance().isLogin() ? ZhuanfuPreferences.getInstance().getFloatingMsg() : "";
        if (icon != null) {
            icon.setBadge(text);
        }
        if (menu != null) {
            menu.setBadge(text);
        }
    }

    /**
     * The real-name reminder shows beside the ball while the user still has to pass auth.
     */
    @Override
    public void updateAction() {
        boolean needAuth = SDK.getInstance().isLogin() && SDK.getInstance().getEntityAuthBean().showUserAuth();
        // The reminder needs the ball because it is placed 45 dp to the right of it. For example,
        // with the ball at x=100 px on a screen where 45 dp is 135 px, the reminder sits at x=235.
        if (needAuth && icon != null && authentication == null) {
            authentication = new FWAuthentication(activity, this);
            authentication.updateLayoutParams(icon.getX() + DensityUtils.dip2px(activity, 45), icon.getY());
            authentication.addView();
        } else if (!needAuth) {
            closeAuthentication();
        }
    }

    @Override
    public void onGameTimeOver() {
        // Uses CCPaySdk's game activity rather than the ball's, so the dialog can still show while
        // the ball is removed.
        Activity current = CCPaySdk.getInstance().getGameActivity();
        // The limit dialog shows only once the play-time info has been loaded.
        if (current != null && SyncGameTimeHelper.getInstance().getGameTimeInfo() != null) {
            SyncGameTimeHelper.getInstance().showLimitDialog(current);
        }
    }

    @Override
    public void onRemainGameTimeFiveMinutes(GameTimeBean gameTimeBean) {
        Activity current = CCPaySdk.getInstance().getGameActivity();
        if (current != null) {
            SyncGameTimeHelper.getInstance().showRemainGameTimeDialog(current, gameTimeBean);
        }
    }

    @Override
    public void onCloseFWRemainGameTime() {
        if (remainGameTime != null) {
            remainGameTime.onDestroy();
            remainGameTime = null;
        }
    }

    @Override
    public void onShowFWRemainGameTime() {
        // Shown only while windows are attached and not hidden. The remaining time is read once,
        // when the window is built.
        if (remainGameTime == null && activity != null && !hidden) {
            remainGameTime = new FWRemainGameTime(activity, this)
                    .setRemainGameTime(SyncGameTimeHelper.getInstance().getSurplusTime());
            remainGameTime.addView();
        }
    }

    @Override
    public void onLoadUserConfigFail() {
        // A failed user-config load is only logged. The windows stay as they are.
        Logger.info("FW", "loadUserConfig fail");
    }
}
