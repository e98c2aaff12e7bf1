/*
 * Checks the SDK's real-name, play-time, permission, floating-ball and dialog-queue behaviour
 * under Robolectric, with each test starting its own game and, mostly, registering a new user.
 * `card` builds valid 18-digit id numbers for a chosen birth date, so the adult or minor rules can
 * be reached through `AddAuth` or the auth dialog. `latestShowing` drains the main looper before
 * reading the newest dialog, and most waits poll through it. The floating ball and the dialog
 * queue outlive each test, so `clearScreen` resets both afterwards.
 */
package com.garnorio.ccpay.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.CCPayUserInformationActivity;
import com.garnorio.ccpay.app.MessageActivity;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.dialog.DialogBuilder;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.dialog.RemainGameTimeDialog;
import com.garnorio.ccpay.dialog.UserAuthDialog;
import com.garnorio.ccpay.observer.UpdateActionDispatcher;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.AddAuth;
import com.garnorio.ccpay.request2.SyncGameTimeRequest;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.ccpay.utils.PermissionRequester;
import com.garnorio.ccpay.utils.dialog.DialogEntry;
import com.garnorio.ccpay.utils.dialog.DialogQueue;
import com.garnorio.ccpay.utils.timer.OnlineHeartBeatPollingHelper;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.pay.sdk.lion.R;
import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.chongchong.ExtendAdapter;
import com.quicksdk.apiadapter.chongchong.UserAdapter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A7 real-name info, B10 auth, B11 play time, B12 permissions, C1 floating ball, and their rules. */
public class RealNameTest extends SdkTestBase {

    /**
     * Counter appended to account names; it keeps names distinct within a run even when two clock
     * readings give the same value.
     */
    private static int seq;

    private static String name() {
        return "rn" + System.nanoTime() % 100000000 + (seq++);
    }

    /** An 18-digit id card number born on the date (yyyyMMdd) with its check character. */
    private static String card(String birth) {
        // The first 17 characters are the region prefix, the eight-digit birth date and three
        // fixed digits; the eighteenth is the check character.
        String s = "110101" + birth + "123";
        // Each of the 17 digits is multiplied by its weight, and the sum modulo 11, which is 0 to
        // 10, indexes the 11-character check table. Example: for `19900101` the weighted sum is
        // 126, and 126 % 11 = 5 picks `7`, giving `110101199001011237`, the number the pay tests
        // use.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * w[i];
        }
        return s + "10X98765432".charAt(sum % 11);
    }

    /**
     * Posts real-name auth with the given card for the logged-in user and blocks until the server
     * answers with success.
     */
    private static void addAuth(Activity act, String card) {
        final boolean[] done = new boolean[1];
        new AddAuth(act, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = true;
            }
        }).setRealName("张三").setIdCardNumber(card).setPhotoUrl("").postRequest();
        await(() -> done[0]);
    }

    /** The floating ball and the dialog queue are process-wide; each test has its own activity. */
    @After
    public void clearScreen() {
        // Both are reset after every test, so a later test's dialog and floating-view checks meet
        // none of this test's leftovers.
        CCPaySdk.getInstance().dismissFloating(null);
        DialogQueue.getInstance().clear();
    }

    private static Dialog latestShowing() {
        // Idling first runs any show or dismiss posted to the main looper. The method returns null
        // when the newest dialog is not showing, even if an older one still is.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The content view of the floating window on screen that holds a view with the id, or null. */
    @Test
    public void a7RealNameInfoGoesToHostAfterLogin() throws Exception {
        // Gives a user adult auth (born 1990) and logs out, then logs in again through the
        // adapter's login dialog so the auth state is loaded at login. Function 105 must answer
        // with the uid, the real-name flag and an age of at least 18. After logout, the same query
        // must fail.
        Activity act = startGame().get();
        String name = name();
        TestLogin.registerAndLogin(act, name, "pass1234");
        addAuth(act, card("19900101"));
        SDK.getInstance().logout(act);

        UserAdapter.getInstance().login(act);
        await(() -> latestShowing() != null);
        Dialog login = latestShowing();
        ((EditText) login.findViewById(R.id.lion_dlg_edit_input_account)).setText(name);
        ((EditText) login.findViewById(R.id.lion_dlg_edit_account_pwd)).setText("pass1234");
        login.findViewById(R.id.lion_dlg_tv_goto_game).performClick();
        // The loading dialog logs in after 3 s of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        awaitEvent("login.onSuccess");
        // AuthManager hands the loaded auth state to the adapter.
        await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("adultChannel=======true")));

        final JSONObject[] info = new JSONObject[1];
        final String[] failure = new String[1];
        BaseCallBack callBack = new BaseCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                info[0] = data;
            }

            @Override
            public void onFailed(String message) {
                failure[0] = message;
            }
        };
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(act, 105, callBack);
        // No wait precedes this check, so the adapter must answer the callback before
        // `callFunctionWithParamsCallBack` returns.
        assertNotNull(info[0]);
        assertEquals(SDK.getInstance().getUserId(), info[0].getString("uid"));
        assertTrue(info[0].getBoolean("realName"));
        assertTrue(info[0].getInt("age") >= 18);
        assertNotNull(awaitEvent("plugin 10086"));

        // Asked again once the player has logged out, the query fails instead of never answering.
        UserAdapter.getInstance().logout(act);
        // The failing query is made only after the adapter reports no user, so the failure comes
        // from the logged-out state.
        await(() -> UserAdapter.getInstance().getUserInfo(act) == null);
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(act, 105, callBack);
        assertNotNull(failure[0]);
    }

    /**
     * An unauthed user starts the play-time countdown. Submitting an adult's card, born 1985,
     * through the auth dialog must mark the user adult, stop the countdown and close the dialog.
     */
    @Test
    public void b10AuthDialogSubmitsAndAdultStopsCountdown() {
        Activity act = startGame().get();
        TestLogin.registerAndLogin(act, name(), "pass1234");
        await(() -> SyncGameTimeHelper.getInstance().isCounting());

        LoginHelper.getInstance().showFloatingFull(act, false, true, true, null);
        await(() -> latestShowing() != null);
        Dialog dialog = latestShowing();
        assertTrue(dialog instanceof UserAuthDialog);
        ((EditText) dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_name)).setText("李四");
        ((EditText) dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_card)).setText(card("19850607"));
        dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit).performClick();

        await(() -> SDK.getInstance().getEntityAuthBean().isAdult() && !SyncGameTimeHelper.getInstance().isCounting());
        assertFalse(dialog.isShowing());
    }

    /**
     * A minor, born 2015, is given only 6 s of play. The sync must first show the remaining-time
     * dialog and then a different dialog whose text says the time is used up. Afterwards the time
     * is over and the countdown has stopped.
     */
    @Test
    public void b11MinorGetsRemainingTimeThenLimitDialog() {
        Activity act = startGame().get();
        TestLogin.registerAndLogin(act, name(), "pass1234");
        addAuth(act, card("20150301"));
        await(() -> SyncGameTimeHelper.getInstance().isCounting());
        // The server is told only 6 s are left today; the program's own sync then takes that.
        final boolean[] sent = new boolean[1];
        new SyncGameTimeRequest(act, SDK.getInstance().getAppId(), 6, 1, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                sent[0] = true;
            }
        }).postRequest();
        await(() -> sent[0]);
        SyncGameTimeHelper.getInstance().syncGameTime();

        await(() -> latestShowing() instanceof RemainGameTimeDialog);
        assertTrue(SyncGameTimeHelper.getInstance().getSurplusTime() <= 6);
        // The dialog that the wait found is the one read, not the latest one again.
        final Dialog[] limit = new Dialog[1];
        // The assignment inside the condition keeps the dialog the wait found, because the latest
        // one could change before the next read.
        await(() -> (limit[0] = latestShowing()) != null && !(limit[0] instanceof RemainGameTimeDialog));
        TextView content = limit[0].findViewById(R.id.lion_dlg_content);
        assertTrue(String.valueOf(content.getText()).contains("用完"));
        assertTrue(SyncGameTimeHelper.getInstance().getGameTimeInfo().isTimeOver());
        assertFalse(SyncGameTimeHelper.getInstance().isCounting());
    }

    /**
     * The three permissions are granted before the request. Tapping confirm on the first
     * permission dialog must report success for request 7. A second request must open a new
     * dialog, and closing it reports failure, so the listener sees exactly `ok7` then `fail7` in
     * that order.
     */
    @Test
    public void b12PermissionDialogReportsToListener() {
        Activity act = startGame().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        final List<String> results = new ArrayList<>();
        OnPermissionsListener listener = new OnPermissionsListener() {
            @Override
            public void onSuccess(int requestCode) {
                results.add("ok" + requestCode);
            }

            @Override
            public void onFail(int requestCode) {
                results.add("fail" + requestCode);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public String getPermissionTip() {
                return null;
            }

            @Override
            public boolean onShowTipDialog() {
                return false;
            }
        };
        new PermissionRequester().requestPermissions(act, 7, listener);
        await(() -> latestShowing() != null);
        Dialog dialog = latestShowing();
        dialog.findViewById(R.id.lion_dlg_sure).performClick();
        assertFalse(dialog.isShowing());
        new PermissionRequester().requestPermissions(act, 7, listener);
        // Requiring a different dialog from the first guards against reading the closed one again.
        await(() -> latestShowing() != null && latestShowing() != dialog);
        latestShowing().findViewById(R.id.lion_dlg_close).performClick();
        assertEquals(List.of("ok7", "fail7"), results);
    }

    /**
     * A down and an up 50 ms apart at the same point count as a tap on the ball and open its menu.
     * The user item must start the user centre and hide the menu. A second tap then opens the
     * messages with a system count of 1, and dismissing the floating ball removes its icon.
     */
    @Test
    public void c1FloatingBallMenuOpensUserCentreAndHides() {
        Activity act = startGame().get();
        TestLogin.registerAndLogin(act, name(), "pass1234");
        View icon = floating(R.id.lion_layout_floating_icon_badge);
        assertNotNull(icon);
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        View menu = floating(R.id.lion_layout_floating_menu_user);
        assertNotNull(menu);
        menu.findViewById(R.id.lion_layout_floating_menu_user).performClick();
        await(() -> {
            // Peeking leaves the intent in place; the later loop removes it.
            android.content.Intent i = shadowOf(act).peekNextStartedActivity();
            return i != null && CCPayUserInformationActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertNull(floating(R.id.lion_layout_floating_menu_user));
        // The messages item opens the messages with the unread counts the server gave at login.
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_DOWN, 5, 5, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 5, 5, 0));
        floating(R.id.lion_layout_floating_menu_msg).findViewById(R.id.lion_layout_floating_menu_msg).performClick();
        android.content.Intent msg;
        // Each call removes one started intent, so the user-centre intent started above is passed
        // over on the way to the messages intent.
        do {
            msg = shadowOf(act).getNextStartedActivity();
        } while (!MessageActivity.class.getName().equals(msg.getComponent().getClassName()));
        assertEquals(1, msg.getIntExtra("system_count", -1));

        CCPaySdk.getInstance().dismissFloating(act);
        assertNull(floating(R.id.lion_layout_floating_icon_badge));
    }

    /**
     * Queues dialogs with priorities 50 and 40; only the 50 one may show. After the 50 dialog is
     * dismissed and its priority cleared, the 40 one is shown on the next idle.
     */
    @Test
    public void dialogQueueShowsOnlyTheHighestPriority() {
        Activity act = startGame().get();
        TestLogin.registerAndLogin(act, name(), "pass1234");
        BaseDialog high = new DialogBuilder(act).setMessage("50").build();
        BaseDialog low = new DialogBuilder(act).setMessage("40").build();
        DialogQueue.getInstance().enqueue(new DialogEntry(50, high));
        DialogQueue.getInstance().enqueue(new DialogEntry(40, low));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(high.isShowing());
        assertFalse(low.isShowing());
        DialogQueue.getInstance().dismissDialog(high);
        DialogQueue.getInstance().dismissByPriority(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(low.isShowing());
    }

    @Test
    public void updateActionStopsCountdownForOverseasAuthingAndAdult() {
        Activity act = startGame().get();
        // Each of the four rounds uses a new user whose auth bean fields are set directly before
        // `updateAction`. Logging out at the end of a round lets the next login start the
        // countdown again, which the wait checks first; the round-3 card, born 1980, is an
        // adult's.
        for (int i = 0; i < 4; i++) {
            TestLogin.registerAndLogin(act, name(), "pass1234");
            await(() -> SyncGameTimeHelper.getInstance().isCounting());
            EntityAuthBean bean = SDK.getInstance().getEntityAuthBean();
            bean.overseas = i == 1;
            bean.userAuthStatus = i == 2 ? "auth_ing" : i == 3 ? "auth" : "no_auth";
            bean.userCard = i == 3 ? card("19800101") : null;
            UpdateActionDispatcher.getInstance().updateAction();
            // 0: no auth keeps counting; 1 overseas, 2 authing, 3 adult stop it.
            assertEquals("branch " + i, i == 0, SyncGameTimeHelper.getInstance().isCounting());
            SDK.getInstance().logout(act);
        }
    }

    /**
     * After login the server must see the user online. The heartbeat's private interval field must
     * hold 60, and logging out must stop the play-time countdown.
     */
    @Test
    public void heartbeatUsesConfigIntervalAndLogoutStopsTimers() throws Exception {
        Activity act = startGame().get();
        SdkUser user = TestLogin.registerAndLogin(act, name(), "pass1234");
        await(() -> server.isOnline(user.uid));
        // The interval is read by reflection, with `setAccessible`, from the helper's single
        // instance.
        java.lang.reflect.Field f = OnlineHeartBeatPollingHelper.class.getDeclaredField("heartBeatInterval");
        f.setAccessible(true);
        assertEquals(60, f.getInt(OnlineHeartBeatPollingHelper.getInstance()));
        await(() -> SyncGameTimeHelper.getInstance().isCounting());
        SDK.getInstance().logout(act);
        assertFalse(SyncGameTimeHelper.getInstance().isCounting());
    }
}
