/*
 * Runs the login, registration, phone binding and logout flows end to end. Each test starts a game
 * activity, opens dialogs through UserAdapter or AuthHelper, types into EditTexts and clicks
 * buttons, then waits on the main looper for the outcome. Outcomes are read from three places:
 * ShadowDialog's latest dialog, the QuickSDK events list and the application's started activities.
 * SMS codes are read from the inherited server object, so code(...) must wrap the click that sends
 * one. User names and phones carry unique digits, so accounts made in different tests do not share
 * a name or number.
 */
package com.garnorio.ccpay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.app.user.GetGameCouponActivity;
import com.garnorio.ccpay.app.bindphone.BindPhoneQrCodeActivity;
import com.garnorio.ccpay.app.bindphone.SYAuthBindActivity;
import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.dialog.*;
import com.garnorio.ccpay.observer.EventBus;
import com.garnorio.ccpay.request.ApiClient;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.RegisterByUsername;
import com.garnorio.ccpay.request2.UpdatePassword;
import com.garnorio.ccpay.request2.UserProfileRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ShanyanPreferences;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccpay.utils.shanyan.AuthHelper;
import com.garnorio.ccpay.utils.shanyan.ShanyanLoginManager;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.pay.sdk.lion.R;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.chongchong.CheckGameRoleInfo;
import com.quicksdk.apiadapter.chongchong.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A3 privacy, A4 login, A5 logout, A8 role and B1–B9, driven through the dialogs' views against the server stand-in. */
public class LoginTest extends SdkTestBase {

    /**
     * These ids recur across dialogs: ACCOUNT and PWD serve the login and fast-register dialogs,
     * and PHONE, CODE and GET_CODE serve the phone login, bind, switch and forgot-password
     * dialogs. That lets type and findViewById use one constant for each field.
     */
    static final int ACCOUNT = R.id.lion_dlg_edit_input_account, PWD = R.id.lion_dlg_edit_account_pwd, GO = R.id.lion_dlg_tv_goto_game,
            PHONE = R.id.lion_dlg_input_phone, CODE = R.id.lion_dlg_input_security, GET_CODE = R.id.lion_dlg_get_security;

    /** Each test starts with no login dialog left open and no last account, whatever the one before did. */
    @Before
    public void fresh() {
        // LoginHelper drops its dialog state and the last account is forgotten. Privacy is marked
        // agreed so that startGame shows no privacy dialog; privacyAgreement removes that key
        // itself.
        LoginHelper.getInstance().onDestroy();
        LoginInfoManager.getInstance().reset();
        ZhuanfuPreferences.getInstance().setPrivacyPermissionAgreed();
        // The one-key state is cleared before each test as well as after, so it holds from the
        // first test on.
        forgetOneKeyLogin();
        // Clearing the events list keeps event(prefix) from matching a line recorded by an earlier
        // test.
        QuickSDK.getInstance().events.clear();
    }

    /** The flash-login status and the saved one-key login and bind outlive a test: others start from the login dialog. */
    @After
    public void forgetOneKeyLogin() {
        ShanyanLoginManager.getInstance().release();
        ZhuanfuPreferences.getInstance().removeKey("user_login_by_shanyan_token");
        ShanyanPreferences.getInstance().removeKey("user_bind_by_shanyan_phone");
    }

    static String unique() {
        // Gives eight digits with leading zeros kept: adding 100000000 yields nine digits and
        // substring(1) drops the leading 1. For example, a remainder of 4567 becomes 100004567 and
        // then 00004567, so "138" + unique() is an 11-digit phone.
        return String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
    }

    /** Runs the main looper with its clock going (the account login waits 3 s) until the condition holds. */
    static void until(BooleanSupplier condition) {
        await(() -> {
            // Each check advances the main looper's clock by 500 ms and runs the tasks that come
            // due, so a 3 s delay is passed after six checks without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /**
     * Waits for a dialog of the given type that is the latest one, still showing and not previous.
     * Passing the old dialog lets a test wait for a second instance of the same type; passing null
     * accepts any instance, including one already open.
     */
    static Dialog shown(Class<?> type, Dialog previous) {
        until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String event(String prefix) {
        until(() -> QuickSDK.getInstance().events.stream().anyMatch(e -> e.startsWith(prefix)));
        // Returns the newest matching event, because reduce keeps b at each step, so a prefix that
        // matched twice yields the later line.
        return QuickSDK.getInstance().events.stream().filter(e -> e.startsWith(prefix)).reduce((a, b) -> b).get();
    }

    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /**
     * Reads the server's code for phone before send runs, then waits until it changes, so a code
     * left from an earlier request is never taken for this one. send must make the SMS request, or
     * the wait never ends.
     */
    static String code(String phone, Runnable send) {
        String before = server.smsCode(phone);
        send.run();
        until(() -> server.smsCode(phone) != null && !server.smsCode(phone).equals(before));
        return server.smsCode(phone);
    }

    /**
     * Registers through the request class without any dialog. Only onSuccess is overridden, so if
     * registration fails user[0] stays null and the condition never holds.
     */
    static SdkUser register(Context context, String name, String pwd) {
        final SdkUser[] user = new SdkUser[1];
        new RegisterByUsername(context, name, pwd, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The second field of ApiResult carries the SdkUser. Its token is the session this
                // registration opened, which logoutAndForcedLogoutAfterPasswordChange reuses.
                user[0] = (SdkUser) ((ApiResult) result).second;
            }
        }).postRequest();
        until(() -> user[0] != null);
        return user[0];
    }

    static Dialog openLogin(Activity game) {
        UserAdapter.getInstance().login(game);
        // With the one-key state cleared in fresh, the dialog that login opens here is the
        // LoginDialog.
        return shown(LoginDialog.class, null);
    }

    /**
     * Expects the account to exist and the password to be right: it waits for login.onSuccess, so
     * a wrong password leaves it waiting.
     */
    static void accountLogin(Activity game, String name, String pwd) {
        Dialog login = openLogin(game);
        type(login, ACCOUNT, name);
        type(login, PWD, pwd);
        login.findViewById(GO).performClick();
        event("login.onSuccess");
    }

    static void phoneLogin(Dialog login, String phone) {
        login.findViewById(R.id.lion_dlg_login_by_phone).performClick();
        Dialog byPhone = shown(PhoneLoginDialog2.class, null);
        type(byPhone, PHONE, phone);
        // The code is first typed without its first character, one digit short. The click must
        // toast the length error without logging in, and then the full code is typed.
        type(byPhone, CODE, code(phone, () -> byPhone.findViewById(GET_CODE).performClick()).substring(1));
        byPhone.findViewById(GO).performClick();
        // The toast is read right after the click, so the length check runs before any request is
        // sent.
        assertEquals(byPhone.getContext().getString(R.string.lion_toast_verification_code_length_error), ShadowToast.getTextOfLatestToast());
        type(byPhone, CODE, server.smsCode(phone));
        byPhone.findViewById(GO).performClick();
        event("login.onSuccess");
    }

    @Test
    public void privacyAgreement() {
        // Without the key, startGame shows the privacy CommonDialog. Closing it ends with an
        // exit.onSuccess event and leaves agreement unset.
        ZhuanfuPreferences.getInstance().removeKey("key_privacy_permission_agree");
        startGame();
        Dialog privacy = shown(CommonDialog.class, null);
        privacy.findViewById(R.id.lion_dlg_close).performClick();
        event("exit.onSuccess");
        assertFalse(ZhuanfuPreferences.getInstance().isPrivacyPermissionAgreed());

        startGame();
        // previous=privacy makes the test wait for a new CommonDialog on the second start rather
        // than match the closed one.
        Dialog again = shown(CommonDialog.class, privacy);
        again.findViewById(R.id.lion_dlg_sure).performClick();
        assertFalse(again.isShowing());
        assertTrue(ZhuanfuPreferences.getInstance().isPrivacyPermissionAgreed());
        startGame();
        shadowOf(Looper.getMainLooper()).idle();
        // After agreeing, a third start shows no new dialog: once the looper is idle, the latest
        // dialog is still the agreed one.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void accountLoginShowsErrorsThenLogsIn() {
        String name = "acc" + unique();
        Activity game = startGame().get();
        register(game, name, "secret12");
        Dialog login = openLogin(game);
        type(login, ACCOUNT, name);
        // Five characters is one below the minimum of 6, so the click toasts immediately and the
        // dialog stays open.
        type(login, PWD, "12345");
        login.findViewById(GO).performClick();
        assertEquals(game.getString(R.string.lion_toast_pwd_length_error), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isShowing());

        // wrong123 passes the length check, so this attempt reaches the server. Its refusal
        // arrives as a toast with the server's text, which until waits for.
        type(login, PWD, "wrong123");
        login.findViewById(GO).performClick();
        until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Whether this is the same LoginDialog or a new one, its fields are typed again before the
        // retry.
        Dialog back = shown(LoginDialog.class, null);
        type(back, ACCOUNT, name);
        type(back, PWD, "secret12");
        back.findViewById(GO).performClick();
        String loggedIn = event("login.onSuccess");
        // The success event must name the account and carry the token of the SDK's current user.
        assertTrue(loggedIn, loggedIn.contains("name=" + name) && loggedIn.contains(SDK.getInstance().getUser().getToken()));
        assertTrue(SDK.getInstance().isLogin());
        // The newest saved record, at index 0, is this account.
        assertEquals(name, ((AccountInfo) LoginInfoManager.getInstance().getLoginRecords(game).get(0)).getUserName());
    }

    @Test
    public void anotherAccountThanLastTimeShowsBoth() {
        String first = "one" + unique(), second = "two" + unique();
        Activity game = startGame().get();
        register(game, first, "secret12");
        register(game, second, "secret12");
        accountLogin(game, first, "secret12");
        UserAdapter.getInstance().logout(game);
        accountLogin(game, second, "secret12");
        // Logging in as second right after first brings up the comparison dialog, with the new
        // account in the first slot and the previous one in the second.
        Dialog compare = shown(CompareLoginAccountDialog.class, null);
        assertEquals(second, ((TextView) compare.findViewById(R.id.dlg_compare_login_account_user_name_1)).getText().toString());
        assertEquals(first, ((TextView) compare.findViewById(R.id.dlg_compare_login_account_user_name_2)).getText().toString());
        compare.findViewById(R.id.dlg_compare_login_account_i_known).performClick();
        // The same account again is shown nothing.
        UserAdapter.getInstance().logout(game);
        accountLogin(game, second, "secret12");
        // A null result means no pair of previous and current accounts is pending for comparison.
        assertNull(LoginInfoManager.getInstance().getPendingAndCurrentUsers());
    }

    /** C10: after login the server's activity pops up; closing it opens its link, its other button the coupon page. */
    @Test
    public void activityPopupAfterLoginOpensItsLinkOrTheCoupons() {
        String name = "act" + unique();
        Activity game = startGame().get();
        register(game, name, "secret12");
        accountLogin(game, name, "secret12");
        // The popup must show the title text asserted below, and its close button both hides it
        // and starts the web page.
        Dialog popup = shown(ActivityDialog.class, null);
        assertEquals("开服活动", ((TextView) popup.findViewById(R.id.lion_dlg_title)).getText().toString());
        popup.findViewById(R.id.lion_dlg_close).performClick();
        assertFalse(popup.isShowing());
        // The expected link is the server's base URL plus the article path. started drains start
        // intents until a WebViewActivity appears.
        assertEquals(server.getUrl() + "/page/article.html?id=1", started(WebViewActivity.class).getStringExtra("url"));
        UserAdapter.getInstance().logout(game);
        accountLogin(game, name, "secret12");
        // A second login brings a new popup, hence previous=popup. Its sure button starts the
        // coupon screen.
        shown(ActivityDialog.class, popup).findViewById(R.id.lion_dlg_sure).performClick();
        started(GetGameCouponActivity.class);
    }

    /**
     * Takes one start intent off the queue per check, dropping any for other screens. When the
     * condition holds, the stored intent is the match.
     */
    static Intent started(Class<?> screen) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }

    @Test
    public void logoutAndForcedLogoutAfterPasswordChange() {
        String name = "out" + unique();
        Activity game = startGame().get();
        SdkUser registered = register(game, name, "secret12");
        accountLogin(game, name, "secret12");
        UserAdapter.getInstance().logout(game);
        event("logout.onSuccess");
        assertFalse(SDK.getInstance().isLogin());
        // The floating ball stays: a tap on it opens the login again.
        QuickSDK.getInstance().events.clear();
        // With the user logged out, the touch goes to the ball's badge view; the UP event comes 50
        // ms after the DOWN.
        View ball = floating(R.id.lion_layout_floating_icon_badge);
        long t = android.os.SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog login = shown(LoginDialog.class, null);
        type(login, ACCOUNT, name);
        type(login, PWD, "secret12");
        login.findViewById(GO).performClick();
        event("login.onSuccess");
        // session is this login's token, while the registration produced a different one.
        String session = SDK.getInstance().getUser().getToken();
        // The password is changed in another session of the account (the one the registration opened).
        ApiClient.getInstance().setToken(registered.getToken());
        final boolean[] changed = new boolean[1];
        new UpdatePassword(game, "secret12", "secret34", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                changed[0] = true;
            }
        }).postRequest();
        until(() -> changed[0]);
        ApiClient.getInstance().setToken(session);
        final int[] refused = new int[1];
        // With the password changed elsewhere, a profile request on the old session must fail; its
        // failure code is kept for the check below.
        new UserProfileRequest(game, new HttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                refused[0] = code;
            }
        }).postRequest();
        // Events were cleared after the first logout, so this match can only be the logout that
        // follows the refusal.
        event("logout.onSuccess");
        assertEquals(1010, refused[0]);
        assertFalse(SDK.getInstance().isLogin());
    }

    @Test
    public void roleUpdate() {
        Activity game = startGame().get();
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleName("Hero");
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        // assertSame shows that the stored role is this very instance.
        assertSame(role, CheckGameRoleInfo.getGameRoleInfo());
    }

    @Test
    public void phoneAndSmsLogin() {
        Activity game = startGame().get();
        // A 138 prefix plus eight unique digits makes an 11-digit number that validatePhoneView
        // accepts.
        String phone = "138" + unique();
        phoneLogin(openLogin(game), phone);
        assertEquals(phone, SDK.getInstance().getPhone());
    }

    /** B3 then B4, and the dialog checkLogin picks: first the login dialog, then the carrier page, then the local one. */
    @Test
    public void oneKeyLoginThenLocalLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The granted phone-state permissions and the shadow's line number give the one-key module
        // a number to read.
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS");
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        String phone = "139" + unique();
        shadowOf(telephony).setLine1Number(phone);
        Activity game = startGame().get();
        // The first LoginDialog is dismissed, then the test waits for the manager's login result
        // to be set. Only after that does the next login start the carrier page.
        openLogin(game).dismiss();
        until(() -> ShanyanLoginManager.getInstance().getLoginResult() != null);

        UserAdapter.getInstance().login(game);
        // peek leaves the intent queued, so getNextStartedActivity on the following line takes
        // that same intent.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity page = Robolectric.buildActivity(ShanYanOneKeyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.shanyan_view_bt_one_key_login).performClick();
        String loggedIn = event("login.onSuccess");
        assertEquals(phone, SDK.getInstance().getPhone());
        until(page::isFinishing);
        UserAdapter.getInstance().logout(game);

        QuickSDK.getInstance().events.clear();
        UserAdapter.getInstance().login(game);
        shown(LocalLoginDialog.class, null).findViewById(R.id.lion_dlg_sy_auth_login_btn).performClick();
        // Only the text before " token" is compared, so the local login must report the same user
        // but may carry a different token.
        assertEquals(loggedIn.split(" token")[0], event("login.onSuccess").split(" token")[0]);
        UserAdapter.getInstance().logout(game);

        // Without a SIM card the login dialog comes, whatever the flash status.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // No assertion follows: openLogin waits for a LoginDialog, so the test fails to finish if
        // anything else appears.
        openLogin(game);
    }

    @Test
    public void fastRegister() {
        Activity game = startGame().get();
        openLogin(game).findViewById(R.id.lion_dlg_register_fast).performClick();
        Dialog register = shown(FastRegisterDialog.class, null);
        // "abc" is too short for an account name, so the click toasts and the dialog stays. The
        // valid password shows that the name rule alone failed.
        type(register, ACCOUNT, "abc");
        type(register, PWD, "secret12");
        register.findViewById(GO).performClick();
        assertEquals(game.getString(R.string.lion_toast_account_length_error), ShadowToast.getTextOfLatestToast());
        assertTrue(register.isShowing());
        String name = "reg" + unique();
        // Only the account field changes; the password typed before is kept for the second click.
        type(register, ACCOUNT, name);
        register.findViewById(GO).performClick();
        assertTrue(event("login.onSuccess").contains("name=" + name));
    }

    /**
     * The register link leads to a PhoneBindDialog, whose buttons either create the account
     * without a phone or go on to bind one.
     */
    static Dialog createAccount(Activity game) {
        openLogin(game).findViewById(R.id.lion_dlg_goto_regiest).performClick();
        return shown(PhoneBindDialog.class, null);
    }

    @Test
    public void oneTapAccountCreation() {
        Activity game = startGame().get();
        Dialog notice = createAccount(game);
        String shown = ((TextView) notice.findViewById(R.id.lion_dlg_notice_ccpay_account_content)).getText().toString();
        notice.findViewById(R.id.lion_dlg_notice_ccpay_account_not_bind_phone).performClick();
        // The generated name is cut from the success event: the text after "name=" up to the next
        // space.
        String name = event("login.onSuccess").split("name=")[1].split(" ")[0];
        // The notice dialog must already have shown that same name before any click.
        assertTrue(shown, shown.contains(name));
        assertEquals(name, SDK.getInstance().getUser().getUserName());
    }

    @Test
    public void bindPhoneInLoginFlow() {
        Activity game = startGame().get();
        String phone = "137" + unique();
        // One phone across three rounds. In round 0 it binds to a new account, in round 1 it is
        // taken and moved through the switch dialog, and in round 2 it is refused and the owner's
        // login is offered.
        for (int round = 0; round < 3; round++) {
            createAccount(game).findViewById(R.id.lion_dlg_notice_ccpay_account_bind_phone).performClick();
            Dialog bind = shown(BindPhoneDialog.class, null);
            type(bind, PHONE, phone);
            // The code must be read inside code(...) around the send click; a code from an earlier
            // round would not be accepted as new.
            type(bind, CODE, code(phone, () -> bind.findViewById(GET_CODE).performClick()));
            bind.findViewById(R.id.lion_dlg_login_bind_phone_immediately).performClick();
            if (round == 1) {
                // The phone is another account's now: the switch dialog moves it with a code sent to it.
                Dialog move = shown(SwitchAccountDialog.class, null);
                type(move, CODE, code(phone, () -> move.findViewById(GET_CODE).performClick()));
                move.findViewById(R.id.lion_dlg_switch_account_bind_phone_confirm).performClick();
            }
            // Rounds 0 and 1 end logged in with the phone, then log out and clear events for the
            // next round. Round 2 falls through to the owner dialog below.
            if (round < 2) {
                event("login.onSuccess");
                assertEquals(phone, SDK.getInstance().getPhone());
                UserAdapter.getInstance().logout(game);
                QuickSDK.getInstance().events.clear();
            }
        }
        // Moved within 15 days, the phone is not moved again: the player may log in to the account that has it.
        Dialog owner = shown(OtherUserBindPhoneWithin15Dialog.class, null);
        // The phone is shown masked as the first 3 digits, four stars, then the digits from index
        // 7 on. For example, 13700001234 shows as 137****1234.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) owner.findViewById(PHONE)).getText().toString());
        owner.findViewById(R.id.lion_dlg_other_user_bind_phone_login).performClick();
        event("login.onSuccess");
        assertEquals(phone, SDK.getInstance().getPhone());
    }

    /** B9 by one key: the carrier's page binds the SIM's number; with that number known, the next bind is the SDK's own page. */
    @Test
    public void oneKeyBindThenTheSdksOwnBindPage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS");
        String phone = "134" + unique();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(phone);
        Activity game = startGame().get();
        // The first LoginDialog is dismissed, and the account is made through TestLogin instead.
        openLogin(game).dismiss();
        TestLogin.registerAndLogin(game, "key" + unique(), "secret12");
        // With the SIM's number readable, startPhoneBind starts the carrier page, whose button
        // binds that number to this account.
        AuthHelper.startPhoneBind(game);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity carrier = Robolectric.buildActivity(ShanYanOneKeyActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        carrier.findViewById(R.id.shanyan_view_bt_one_key_login).performClick();
        // The bind is done once the SDK user's phone equals the SIM number.
        until(() -> phone.equals(SDK.getInstance().getPhone()));
        UserAdapter.getInstance().logout(game);

        TestLogin.registerAndLogin(game, "own" + unique(), "secret12");
        AuthHelper.startPhoneBind(game);
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent next = shadowOf(app).getNextStartedActivity();
        // This time the started screen must be SYAuthBindActivity rather than the carrier page,
        // and it shows the SIM number masked.
        assertEquals(SYAuthBindActivity.class.getName(), next.getComponent().getClassName());
        Activity own = Robolectric.buildActivity(SYAuthBindActivity.class, next).setup().get();
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) own.findViewById(R.id.fragment_sy_auth_bind_phone)).getText().toString());
    }

    @Test
    public void forgotPassword() {
        Activity game = startGame().get();
        String phone = "136" + unique();
        // A phone login creates the account; its generated name is read back for the final check.
        phoneLogin(openLogin(game), phone);
        String name = SDK.getInstance().getUser().getUserName();
        UserAdapter.getInstance().logout(game);

        QuickSDK.getInstance().events.clear();
        openLogin(game).findViewById(R.id.lion_dlg_forgot_pwd).performClick();
        Dialog step1 = shown(ForgotPwdDialog.class, null);
        type(step1, PHONE, phone);
        type(step1, CODE, code(phone, () -> step1.findViewById(GET_CODE).performClick()));
        step1.findViewById(R.id.lion_dlg_forget_pwd_next).performClick();
        Dialog step2 = shown(ForgotPwdDialog2.class, null);
        ((EditText) step2.findViewById(R.id.lion_dlg_pwd_input_one_layout).findViewById(PWD)).setText("newpass1");
        ((EditText) step2.findViewById(R.id.lion_dlg_pwd_input_again_layout).findViewById(PWD)).setText("newpass1");
        // Both password fields share the PWD id, so each one was looked up inside its own layout
        // before typing.
        step2.findViewById(R.id.lion_dlg_tv_forget_pwd_commit).performClick();
        Dialog login = shown(LoginDialog.class, null);
        // After the reset, the login dialog opens with the account field already holding this
        // account's name.
        assertEquals(name, ((EditText) login.findViewById(ACCOUNT)).getText().toString());
        type(login, PWD, "newpass1");
        login.findViewById(GO).performClick();
        assertTrue(event("login.onSuccess").contains("name=" + name));
    }

    @Test
    public void bindPhoneAfterLogin() {
        Activity game = startGame().get();
        TestLogin.registerAndLogin(game, "bind" + unique(), "secret12");
        final Boolean[] told = new Boolean[1];
        // The listener keeps the last value the bus passes; TRUE afterward shows that a bound
        // notice was sent.
        EventBus.getInstance().addListener(bound -> told[0] = bound);
        AuthHelper.startBindPhoneQrCode(game);
        // The start intent is read without waiting, so startBindPhoneQrCode must start the page
        // before returning.
        ActivityController<BindPhoneQrCodeActivity> controller = Robolectric.buildActivity(BindPhoneQrCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity page = controller.get();
        String phone = "135" + unique();
        ((EditText) page.findViewById(R.id.fragment_bind_phone_qr_code_input_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.fragment_bind_phone_qr_code_input_security_code)).setText(
                code(phone, () -> page.findViewById(R.id.fragment_bind_phone_qr_code_input_get_security_code).performClick()));
        page.findViewById(R.id.fragment_bind_phone_qr_code_bind_btn).performClick();
        until(page::isFinishing);
        // The page is taken through pause, stop and destroy, so its teardown runs before the
        // checks.
        controller.pause().stop().destroy();
        assertEquals(phone, SDK.getInstance().getPhone());
        assertEquals(Boolean.TRUE, told[0]);
        final UserInfo[] profile = new UserInfo[1];
        // The profile is fetched from the server to show the phone was stored there, not only in
        // the SDK's user.
        new UserProfileRequest(game, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                profile[0] = (UserInfo) ((ApiResult) result).second;
            }
        }).postRequest();
        until(() -> profile[0] != null);
        assertEquals(phone, profile[0].phone);
    }
    /** The server asks for a forced bind: after login the bind page opens, and leaving it unbound ends the session. */
    @Test
    public void forcedBindAfterLoginLeftUnboundEndsTheSession() throws Exception {
        // This changes the shared server config for this test alone; finally restores
        // notBindPhone, so later tests are not forced to bind.
        server.data.getJSONObject("config").put("bindPhone", "forceBindPhone");
        try {
            Activity game = startGame().get();
            TestLogin.registerAndLogin(game, "force" + unique(), "secret12");
            // The bind page is built and torn down at once without binding, and the test then
            // waits for the login to end.
            Robolectric.buildActivity(BindPhoneQrCodeActivity.class, started(BindPhoneQrCodeActivity.class)).setup().pause().stop().destroy();
            until(() -> !SDK.getInstance().isLogin());
        } finally {
            server.data.getJSONObject("config").put("bindPhone", "notBindPhone");
        }
    }
}
