/*
 * Drives the SDK's pay flow end to end under Robolectric, checking results against the `server`
 * object that the base class holds. Each test logs a fresh user into a started game, with or
 * without real-name auth. It then calls the adapter's pay, which opens an order page whose
 * transaction number is the key into `server.orders`. `payPage` runs `pay` and builds the next
 * started order activity; `chooseChannel` taps the first channel until the pay web view exists;
 * `webResult` then calls that page's JavaScript bridge directly. Callbacks and lambdas pass flags
 * and values out through one-element arrays, which `await` polls.
 */
package com.garnorio.ccpay.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity;
import com.garnorio.ccpay.app.user.UserOrderInfoActivity;
import com.garnorio.ccpay.dialog.CardChoiceDialog;
import com.garnorio.ccpay.dialog.UserAuthDialog;
import com.garnorio.ccpay.js.WxPayJs;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.AddAuth;
import com.garnorio.ccpay.request2.ChoosePayChannelRequest;
import com.garnorio.ccpay.request2.ExchangeCouponRequest;
import com.garnorio.ccpay.request2.GetUserAuthProfile;
import com.garnorio.ccpay.request2.TakeInspireCoupon;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.pay.sdk.lion.R;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.chongchong.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A6 pay from the adapter, the real-name gate, C5 coupon for an order, C6 recharge and card recharge. */
public class PayTest extends SdkTestBase {

    /**
     * Controller of the game started by `login`, kept so `pauseGame` can pause it after the test;
     * it stays null in tests that never log in.
     */
    private ActivityController<GameActivity> running;

    /** The game goes to the background at the end, as before the app ends: its floating window goes with it. */
    @After
    public void pauseGame() {
        // Tests such as the parse test start no game, and JUnit gives each test a new instance, so
        // the field can be null here.
        if (running != null) {
            running.pause();
        }
    }

    /**
     * Starts a game, then registers and logs in a new account whose name comes from the clock, so
     * each call gets its own user. With `authed`, it posts an `AddAuth` request, and only on its
     * success a `GetUserAuthProfile` request. The flag is set only after that second reply, so the
     * wait covers both requests before the SDK's auth bean is checked.
     */
    private Activity login(boolean authed) {
        running = startGame();
        Activity game = running.get();
        TestLogin.registerAndLogin(game, "pay" + System.nanoTime() % 100000000, "pass1234");
        if (authed) {
            final boolean[] done = new boolean[1];
            new AddAuth(game, new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    new GetUserAuthProfile(game, new HttpCallback() {
                        @Override
                        public void onSuccess(Object r) {
                            done[0] = true;
                        }
                    }).postRequest();
                }
            }).setRealName("张三").setIdCardNumber("110101199001011237").setPhotoUrl("").postRequest();
            await(() -> done[0]);
            assertTrue(SDK.getInstance().getEntityAuthBean().hasAuth());
        }
        return game;
    }

    /**
     * Builds an order with CP order id `cp-1` and the given amount, plus a fixed role, then starts
     * the pay through the QuickSDK pay adapter on the game activity.
     */
    private static void pay(Activity game, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("钻石");
        order.setAmount(amount);
        order.setCount(1);
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("一区");
        role.setGameRoleID("r1");
        role.setGameRoleName("勇者");
        role.setGameRoleLevel("10");
        role.setVipLevel("0");
        // Clearing the recorded events first means a later event check sees only this pay's
        // callbacks; the single `pay.` event counted at the end of the a6 test depends on it.
        QuickSDK.getInstance().events.clear();
        PayAdapter.getInstance().pay(game, "cp-1", "", order, role);
    }

    /** Builds the next started activity of the class. */
    private static <T extends Activity> T next(Class<T> cls) {
        // `getNextStartedActivity` removes each intent it returns, so started activities of other
        // classes are dropped while waiting. The matching intent is then built into an activity
        // and taken through `setup`.
        final Intent[] i = new Intent[1];
        await(() -> {
            i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return i[0] != null && cls.getName().equals(i[0].getComponent().getClassName());
        });
        return Robolectric.buildActivity(cls, i[0]).setup().get();
    }

    private static UserOrderInfoActivity payPage(Activity game, double amount) {
        pay(game, amount);
        return next(UserOrderInfoActivity.class);
    }

    /**
     * The order page carries its server transaction number as the `transaction_no` extra; the
     * tests use it as the key into `server.orders`.
     */
    private static String tn(Activity page) {
        return page.getIntent().getStringExtra("transaction_no");
    }

    private static void chooseChannel(Activity page) {
        ((ViewGroup) page.findViewById(R.id.lion_activity_user_order_info_channel_list)).getChildAt(0).performClick();
        // The pay web view exists only once a channel has been taken, so its presence marks the
        // end of the channel request.
        await(() -> page.findViewById(R.id.lion_layout_webview) != null);
    }

    /** The pay web page reports its result through the bridge it was given. */
    private static void webResult(Activity page) {
        // The bridge object is read from the web view's shadow under the name `weixinPayListener`
        // and called with 0 each time. The a6 test shows that the outcome then follows the order's
        // status on the server: unpaid ends in `onFailed`, and paid ends in `onSuccess`.
        WebView web = page.findViewById(R.id.lion_layout_webview);
        ((WxPayJs) shadowOf(web).getJavascriptInterface("weixinPayListener")).onPayResult(0);
    }

    /**
     * Runs three pays of 6 on one authed user. The first is left unpaid and fails. The second must
     * name the first as its previous order, and succeeds once the server order is marked paid. The
     * third is cancelled with two back presses. The server must record payment events only for the
     * failed and the cancelled pay.
     */
    @Test
    public void a6PayEndsFailedSucceededOrCancelledAndLinksPreviousOrder() throws Exception {
        Activity game = login(true);
        UserOrderInfoActivity page = payPage(game, 6);
        JSONObject order = server.orders.get(tn(page));
        assertEquals(6.0, order.optDouble("amount"), 0);
        assertEquals("cp-1", order.optString("partnerTransactionNo"));
        chooseChannel(page);
        webResult(page);
        // The expected failed event ends with a space after the CP order id, and the match is
        // exact.
        assertEquals("pay.onFailed cp-1 ", awaitEvent("pay.onFailed"));
        assertTrue(page.isFinishing());

        // `page` still holds the finished first order page here, so this is the transaction number
        // of the failed order.
        String first = tn(page);
        page = payPage(game, 6);
        assertEquals(first, server.orders.get(tn(page)).optString("previousTransactionNo"));
        chooseChannel(page);
        // The status is changed on the server's copy of the order before the bridge is called, so
        // the page's check of the result finds it paid.
        server.orders.get(tn(page)).put("status", "paid");
        webResult(page);
        assertEquals("pay.onSuccess cp-1", awaitEvent("pay.onSuccess"));

        page = payPage(game, 6);
        chooseChannel(page);
        page.onBackPressed();
        // With the pay web view open, the first back press leaves the page running; only the
        // second ends the pay as cancelled.
        assertTrue(!page.isFinishing());
        page.onBackPressed();
        assertEquals("pay.onCancel cp-1", awaitEvent("pay.onCancel"));
        assertEquals(1, QuickSDK.getInstance().events.stream().filter(e -> e.startsWith("pay.")).count());
        // the failed and the cancelled pay are recorded by the server with the channel chosen
        String uid = SDK.getInstance().getUserId();
        // Three pays were made, but only two events carry this user's id, so the successful pay
        // adds none; the wait allows for the events arriving after the cancel.
        await(() -> server.paymentEvents().stream().filter(e -> uid.equals(e.optString("uid"))).count() == 2);
        assertEquals("[wechat 201, wechat 203]", server.paymentEvents().stream().filter(e -> uid.equals(e.optString("uid")))
                .map(e -> e.optString("paymentChannelId") + " " + e.optString("status")).toList().toString());
    }

    /**
     * Taps each of the four channels in turn. After every tap it waits until the server order's
     * `paymentChannelCode` equals that view's tag, so the tag holds the channel code. Taking a
     * channel alone must leave the order unpaid.
     */
    @Test
    public void everyChannelOfThePayPageIsTakenAndTheOrderStaysUnpaid() {
        Activity game = login(true);
        UserOrderInfoActivity page = payPage(game, 6);
        ViewGroup channels = page.findViewById(R.id.lion_activity_user_order_info_channel_list);
        JSONObject order = server.orders.get(tn(page));
        assertEquals(4, channels.getChildCount());
        for (int i = 0; i < channels.getChildCount(); i++) {
            View channel = channels.getChildAt(i);
            channel.performClick();
            await(() -> channel.getTag().equals(order.optString("paymentChannelCode")));
        }
        assertEquals("unpaid", order.optString("status"));
    }

    /**
     * Without real-name auth, pay shows the auth dialog instead of an order page. Closing the
     * dialog must fail the pay with a toast, and the server's order count is taken first so the
     * last check proves no order was created.
     */
    @Test
    public void unauthedUserMeetsAuthDialogAndClosingItFailsThePay() {
        Activity game = login(false);
        int orders = server.orders.size();
        pay(game, 6);
        await(() -> ShadowDialog.getLatestDialog() instanceof UserAuthDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.lion_activity_user_auth_close_layout).performClick();
        awaitEvent("pay.onFailed cp-1");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("实名"));
        assertEquals(orders, server.orders.size());
    }

    /**
     * The same gate, but filling in a name and a valid card number and submitting lets the pay go
     * on to an order page, with the order left unpaid.
     */
    @Test
    public void realNameGivenInThePayGateLetsThePayGoOn() {
        Activity game = login(false);
        pay(game, 6);
        await(() -> ShadowDialog.getLatestDialog() instanceof UserAuthDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_name)).setText("张三");
        ((EditText) dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_card)).setText("110101199001011237");
        dialog.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit).performClick();
        UserOrderInfoActivity page = next(UserOrderInfoActivity.class);
        assertEquals("unpaid", server.orders.get(tn(page)).optString("status"));
    }

    /**
     * Opens the coupon choice from the pay page, picks the first coupon (unless pick is false), uses it and hands the
     * result back; turned, the choice is made again first, as after a rotation.
     */
    private static Intent chooseCoupon(UserOrderInfoActivity page, boolean turned, boolean pick) {
        // The tap must start the coupon activity for a result at once, because the intent is read
        // from the page's shadow right after it; the same intent is needed later to route the
        // result back.
        page.findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_layout).performClick();
        Intent start = shadowOf(page).getNextStartedActivityForResult().intent;
        ActivityController<GameCouponActivity> controller = Robolectric.buildActivity(GameCouponActivity.class, start).setup();
        if (turned) {
            // Recreating the controller rebuilds the coupon activity from the same intent, as a
            // rotation would, before any list is read.
            controller.recreate();
        }
        GameCouponActivity coupons = controller.get();
        // the two lists, available and unavailable, and no more
        assertEquals(2, ((ViewGroup) coupons.findViewById(R.id.lion_layout_framelayout)).getChildCount());
        // Child 0 is the available-coupon list; the wait lets its adapter fill from the server
        // before an item is tapped.
        View list = ((ViewGroup) coupons.findViewById(R.id.lion_layout_framelayout)).getChildAt(0);
        ListView listView = list.findViewById(R.id.lion_layout_listview);
        await(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
        if (pick) {
            listView.performItemClick(null, 0, 0);
        }
        list.findViewById(R.id.lion_activity_available_coupon_use_sure).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        Intent result = shadowOf(coupons).getResultIntent();
        // Handing the result back with the original start intent makes Robolectric call the page's
        // `onActivityResult` with the matching request code, which is what updates the shown
        // price.
        shadowOf(page).receiveResult(start, Activity.RESULT_OK, result);
        return result;
    }

    /**
     * Redeems the `WELCOME10` code, then pays 60 with a coupon chosen after a rotation. The
     * `order_price` extra of the coupon result is 10, the discount, and the page shows 60 - 10 =
     * `50.00`. Once a channel is taken, the server order carries the coupon code and a pay amount
     * of 50.
     */
    @Test
    public void c5CouponLowersThePriceOfTheOrder() {
        Activity game = login(true);
        final boolean[] got = new boolean[1];
        new ExchangeCouponRequest(game, "", "WELCOME10", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                got[0] = true;
            }
        }).postRequest();
        await(() -> got[0]);
        UserOrderInfoActivity page = payPage(game, 60);
        Intent result = chooseCoupon(page, true, true);
        assertEquals(10.0, result.getDoubleExtra("order_price", 0), 0);
        assertEquals("50.00", ((TextView) page.findViewById(R.id.lion_activity_user_order_info_price)).getText().toString());
        // Opened again with that coupon already chosen, use without a tap keeps its discount.
        chooseCoupon(page, false, false);
        assertEquals("50.00", ((TextView) page.findViewById(R.id.lion_activity_user_order_info_price)).getText().toString());
        chooseChannel(page);
        JSONObject order = server.orders.get(tn(page));
        assertEquals(result.getStringExtra("coupon_code"), order.optString("couponCode"));
        assertEquals(50.0, order.optDouble("payAmount"), 0);
    }

    /**
     * Opens an order of 2, marks it paid on the server, and takes an inspire coupon against that
     * order's transaction number. Choosing that coupon must yield a discount of exactly 2.0, the
     * order amount, and the page shows 2 - 2 = `0.00`.
     */
    @Test
    public void couponDiscountIsCappedAtTheOrderAmount() throws Exception {
        Activity game = login(true);
        UserOrderInfoActivity page = payPage(game, 2);
        server.orders.get(tn(page)).put("status", "paid");
        final boolean[] got = new boolean[1];
        new TakeInspireCoupon(game, tn(page), "", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                got[0] = true;
            }
        }).postRequest();
        await(() -> got[0]);
        assertEquals(2.0, chooseCoupon(page, false, true).getDoubleExtra("order_price", 0), 0);
        assertEquals("0.00", ((TextView) page.findViewById(R.id.lion_activity_user_order_info_price)).getText().toString());
    }

    /**
     * Logs in with auth and builds the recharge activity directly rather than through the game. It
     * returns once the amount grid has children, which come from an asynchronous load.
     */
    private MyWalletRechargeCCActivity rechargePage() {
        login(true);
        MyWalletRechargeCCActivity page = Robolectric.buildActivity(MyWalletRechargeCCActivity.class).setup().get();
        ViewGroup grid = page.findViewById(R.id.lion_activity_user_wallet_cc_recharge_gridlayout);
        await(() -> grid.getChildCount() > 0);
        return page;
    }

    /**
     * Picks the second grid amount and recharges. On this pay page's intent, `order_price` is the
     * price itself, 30, and the server order is an unpaid order of type `recharge` for 30.
     */
    @Test
    public void c6RechargeOpensPayPageForAnUnpaidRechargeOrder() {
        MyWalletRechargeCCActivity page = rechargePage();
        ((ViewGroup) page.findViewById(R.id.lion_activity_user_wallet_cc_recharge_gridlayout)).getChildAt(1).performClick();
        page.findViewById(R.id.lion_activity_user_wallet_cc_recharge_btn).performClick();
        UserOrderInfoActivity pay = next(UserOrderInfoActivity.class);
        assertEquals(30.0, pay.getIntent().getDoubleExtra("order_price", 0), 0);
        JSONObject order = server.orders.get(tn(pay));
        assertEquals("recharge", order.optString("type"));
        assertEquals("unpaid", order.optString("status"));
        assertEquals(30.0, order.optDouble("amount"), 0);
    }

    /**
     * Taps the given view to open the card choice dialog, waits until that dialog is the latest
     * one showing, then picks the row at `position`. Picking a row must close the dialog.
     */
    private static void pickCard(Activity page, int view, int position) {
        page.findViewById(view).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CardChoiceDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.lion_dlg_game_card_choice_list);
        list.performItemClick(null, position, 0);
        assertTrue(!d.isShowing());
    }

    /**
     * Chooses card type 0 and money row 1, which the button then shows as `30元`, and submits a
     * card number and password. The server refuses the card: the exact toast text must appear, and
     * the newest order keeps its issuer and stays unpaid.
     */
    @Test
    public void cardRechargeShowsTheServersRefusal() {
        MyWalletRechargeCCActivity page = rechargePage();
        pickCard(page, R.id.lion_activity_game_card_type_choice, 0);
        pickCard(page, R.id.lion_activity_game_card_money_choice, 1);
        assertEquals("30元", ((TextView) page.findViewById(R.id.lion_activity_game_card_money_choice)).getText().toString());
        ((EditText) page.findViewById(R.id.lion_activity_user_recharge_card_no)).setText("1234567890");
        ((EditText) page.findViewById(R.id.lion_activity_user_recharge_card_pwd)).setText("654321");
        page.findViewById(R.id.lion_activity_game_card_commit).performClick();
        await(() -> "充值卡未通过验证，订单仍未支付".equals(ShadowToast.getTextOfLatestToast()));
        // `reduce` keeps the last value in the map's iteration order; `get` throws if the server
        // holds no order at all.
        JSONObject order = server.orders.values().stream().reduce((a, b) -> b).get();
        assertEquals("JUNNET", order.optString("cardIssuer"));
        assertEquals("unpaid", order.optString("status"));
    }

    /**
     * Parses raw replies without any network call or game. A reply under the method's key with
     * code 6060 must surface 6060 as `first` even though `isSuccess` is true. After the same reply
     * is changed to code 200, `second` is the `results` object carrying `payUrl`.
     */
    @Test
    public void choosePayChannelReads6060AsNoChannelPayment() throws Exception {
        ChoosePayChannelRequest request = new ChoosePayChannelRequest(RuntimeEnvironment.getApplication(), "LT1", "alipay", "", false, null);
        JSONObject reply = new JSONObject("{\"v3.sdk.choosePayChannel\":{\"code\":6060,\"isSuccess\":true,\"msg\":\"\",\"results\":{}}}");
        assertEquals(6060, ((ApiResult) request.parseResponse(reply)).first);
        reply.getJSONObject("v3.sdk.choosePayChannel").put("code", 200).put("results", new JSONObject().put("payUrl", "u"));
        ApiResult ok = (ApiResult) request.parseResponse(reply);
        assertEquals(200, ok.first);
        assertEquals("u", ((JSONObject) ok.second).optString("payUrl"));
    }
}
