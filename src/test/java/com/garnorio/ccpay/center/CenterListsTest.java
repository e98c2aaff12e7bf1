/*
 * Robolectric tests for the user centre's list screens: game coupons and the user's own coupons,
 * the wallet change log with paging and filters, messages with unread marks, and help with
 * feedback. Most tests log in a freshly named user, build the screen with Robolectric and wait
 * with await until the list the server answers has loaded. The helpers count and build rows
 * through the list adapter, skipping header and footer views. tap clicks a row and builds the
 * activity it starts, and find walks the view tree for a shown view. paidOrder writes orders
 * straight into the test server's order map, so the change log has rows to page and filter.
 */
package com.garnorio.ccpay.center;

import static com.garnorio.ccpay.center.CenterTest.app;
import static com.garnorio.ccpay.center.CenterTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.ChangeLogDetailActivity;
import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.app.MessageActivity;
import com.garnorio.ccpay.app.UserCouponActivity;
import com.garnorio.ccpay.app.WalletChangeLogActivity;
import com.garnorio.ccpay.app.user.GetGameCouponActivity;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.view.item.UserHelpView;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.ccsdk.SdkUser;
import com.garnorio.pay.sdk.lion.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** C5 coupons, C6 wallet change log, C7 messages, C8 help and feedback, and the list rules they rest on. */
public class CenterListsTest extends SdkTestBase {

    /**
     * The suffix is nanoTime modulo 100000, so each call gets a new account name, e.g. "c5user"
     * becomes "c5user48213"; the server is started once per run and keeps earlier accounts.
     */
    static SdkUser login(String name) {
        return TestLogin.registerAndLogin(app(), name + System.nanoTime() % 100000, "abc123");
    }

    /** The list of the tab on show. */
    static ListView list(Activity a) {
        // Only a shown ListView is taken, so with several tabs the one on show is found; returns
        // null while none is shown yet.
        return find(a.getWindow().getDecorView(), ListView.class, true);
    }

    static int rows(ListView l) {
        // Counts data rows only, e.g. an adapter count of 12 with one footer and no header gives
        // 11.
        return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    static View row(ListView l, int i) {
        // Offsets by the header count so index 0 is the first data row; no view is passed for
        // reuse, so the row reflects the adapter's data at the time of the call.
        return l.getAdapter().getView(l.getHeaderViewsCount() + i, null, l);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps a row and builds the screen it starts. */
    static <T extends Activity> T tap(View row, Class<T> screen) {
        row.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        // Fails the test if the row started a different screen, then builds the started one from
        // that same intent so its extras reach it.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void clickMenu(Activity a) {
        // Takes the first ActionbarMenuTextView in the tree, shown or not.
        CenterTest.find(a.getWindow().getDecorView(), ActionbarMenuTextView.class).performClick();
    }

    @Test
    public void couponsTakeThenShowInMyCouponsWithCountdown() {
        login("c5user");
        org.robolectric.android.controller.ActivityController<GetGameCouponActivity> coupons =
                Robolectric.buildActivity(GetGameCouponActivity.class).setup();
        Activity a = coupons.get();
        ListView l = list(a);
        // Two coupons are expected: row 0 can be taken and shows no countdown, row 1 has an end
        // date.
        await(() -> rows(l) == 2);
        View take = row(l, 0);
        assertEquals(a.getString(R.string.lion_text_btn_take_coupon), text(take, R.id.layout_game_coupon_item_get));
        assertEquals(View.INVISIBLE, take.findViewById(R.id.layout_game_coupon_item_countdown).getVisibility());
        // the coupon with an end date counts down each second
        View timed = row(l, 1);
        TextView countdown = timed.findViewById(R.id.layout_game_coupon_item_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        await(() -> countdown.getText().toString().startsWith("仅剩："));
        // Taking the first coupon toasts success and the reloaded list marks it acquired; tapping
        // it again only toasts that it was already taken.
        take.findViewById(R.id.layout_game_coupon_item_get).performClick();
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> rows(l) == 2 && a.getString(R.string.lion_text_btn_acquired_coupon).equals(text(row(l, 0), R.id.layout_game_coupon_item_get)));
        row(l, 0).findViewById(R.id.layout_game_coupon_item_get).performClick();
        assertEquals(a.getString(R.string.lion_toast_had_get_coupon), ShadowToast.getTextOfLatestToast());

        // The action-bar menu opens the user's own coupons, where the taken coupon is the only
        // row, named with the value 5.
        clickMenu(a);
        Intent mine = shadowOf(a).getNextStartedActivity();
        assertEquals(UserCouponActivity.class.getName(), mine.getComponent().getClassName());
        Activity my = Robolectric.buildActivity(UserCouponActivity.class, mine).setup().get();
        await(() -> list(my) != null && rows(list(my)) == 1);
        assertEquals(a.getString(R.string.lion_text_game_coupon_1, "5"), text(row(list(my), 0), R.id.lion_activity_user_coupon_item_name));
        // The expired tab has no coupons, so its no-data text becomes shown.
        my.findViewById(R.id.lion_tab_coupon_out_data).performClick();
        await(() -> find(my.getWindow().getDecorView(), TextView.class, true, R.id.lion_loading_layout_nodata_tv) != null);
        // Closing the screen ends its countdown, and a later paid order no longer reaches its list.
        coupons.pause().stop().destroy();
        // 200 is the paid status; idling runs any posted work, so a failure from the destroyed
        // screen would surface in this test.
        com.garnorio.ccpay.manager.PayResultManager.getInstance().notifyPayResult(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A paid order of the user on the server stand-in: a recharge, or a payment from the wallet. */
    static void paidOrder(SdkUser user, boolean recharge, int n) throws Exception {
        // The transaction number is unique per user and n, e.g. uid 57 and n 3 give "T57-3", so
        // the map keeps every order.
        String tn = "T" + user.uid + "-" + n;
        // A recharge gets type recharge and its own channel code, anything else type coupon and
        // channel wallet; uid must parse as an int or Integer.parseInt throws.
        server.orders.put(tn, new JSONObject().put("transaction_no", tn).put("type", recharge ? "recharge" : "coupon")
                .put("paymentChannelCode", recharge ? "alipay" : "wallet").put("uid", Integer.parseInt(user.uid))
                .put("amount", 10).put("payAmount", 10).put("status", "paid").put("created", System.currentTimeMillis()));
    }

    @Test
    public void walletChangeLogNewUserIsEmpty() {
        login("c6user");
        Activity a = Robolectric.buildActivity(WalletChangeLogActivity.class).setup().get();
        TextView empty = a.findViewById(R.id.lion_loading_layout_nodata_tv);
        // With no orders the list ends on its no-data text, which names the empty change log.
        await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.lion_text_user_change_log_null), empty.getText().toString());
    }

    @Test
    public void changeLogPagesAndFilters() throws Exception {
        SdkUser user = login("c6pages");
        // Eleven recharges and one wallet payment make 12 orders, more than one page of 10.
        for (int i = 0; i < 11; i++) {
            paidOrder(user, true, i);
        }
        paidOrder(user, false, 11);
        Activity a = tap(CenterTest.openUserCenter().findViewById(R.id.lion_activity_ccpay_my_center_balance), WalletChangeLogActivity.class);
        ListView l = a.findViewById(R.id.lion_layout_listview);
        await(() -> rows(l) == 10);
        // a full first page turns paging on; reaching the bottom loads the rest, a short page turns it off
        AbsListView.OnScrollListener scroll = shadowOf(l).getOnScrollListener();
        assertNotNull(scroll);
        // Reports a scroll with first item 0, 11 visible and 11 in total, which reaches the bottom
        // and asks for page two.
        scroll.onScroll(l, 0, 11, 11);
        await(() -> rows(l) == 12);
        // The second page brought 2 rows, fewer than 10, so the scroll listener is removed.
        assertNull(shadowOf(l).getOnScrollListener());
        // a row opens its detail
        Activity detail = tap(row(l, 0), ChangeLogDetailActivity.class);
        assertEquals(text(row(l, 0), R.id.lion_layout_change_log_num), text(detail.getWindow().getDecorView(), R.id.lion_activity_change_log_detail_value));

        // the filter panel: expense (type 2) over the last week (time 1); closing it asks again
        clickMenu(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lion_layout_framelayout).getVisibility());
        a.findViewById(R.id.lion_activity_type_expense_log).performClick();
        a.findViewById(R.id.lion_activity_last_week).performClick();
        clickMenu(a);
        assertEquals(View.GONE, a.findViewById(R.id.lion_layout_framelayout).getVisibility());
        // Only the one wallet payment counts as an expense in the last week.
        await(() -> rows(l) == 1);
        clickMenu(a);
        a.findViewById(R.id.lion_activity_type_recharge_log).performClick();
        clickMenu(a);
        // Recharges alone fill a first page of 10 again, out of 11.
        await(() -> rows(l) == 10);
    }

    @Test
    public void listShowsErrorAndRetries() {
        Activity a = Robolectric.buildActivity(WalletChangeLogActivity.class).setup().get();
        View fail = a.findViewById(R.id.lion_loading_layout_fail);
        // No session exists at the start of a test (the previous test logged out), so the request
        // fails and the fail layout shows.
        await(() -> fail.getVisibility() == View.VISIBLE);
        login("c6retry");
        // Tapping the fail layout retries, and this time the logged-in user's empty log shows.
        fail.performClick();
        TextView empty = a.findViewById(R.id.lion_loading_layout_nodata_tv);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesListAndCornerMarks() {
        login("c7user");
        shadowOf(app()).clearNextStartedActivities();
        ActivityNavigator.openMessages(app(), 1, 1);
        // The screen is built from the intent the navigator started, so it reads that intent's
        // extras.
        Intent next = shadowOf(app()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        await(() -> list(a) != null && rows(list(a)) == 1);
        // The system tab's mark is hidden while the feedback tab's mark shows; opening the
        // feedback tab clears it.
        assertEquals(View.GONE, a.findViewById(R.id.lion_tab_system_msg_tip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lion_tab_feedback_msg_tip).getVisibility());
        a.findViewById(R.id.lion_tab_feedback).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.lion_tab_feedback_msg_tip).getVisibility());
    }

    @Test
    public void helpFaqExpandsAndFeedbackIsCheckedThenStored() {
        login("c8user");
        Activity centre = CenterTest.openUserCenter();
        Activity a = tap(find(centre.getWindow().getDecorView(), UserHelpView.class, true), HelpActivity.class);
        // The help list has two FAQ rows; tapping one toggles its answer from whatever its first
        // state was.
        await(() -> list(a) != null && rows(list(a)) == 2);
        View faq = row(list(a), 0);
        View answer = faq.findViewById(R.id.lion_layout_content_help);
        boolean open = answer.getVisibility() == View.VISIBLE;
        faq.performClick();
        assertEquals(!open, answer.getVisibility() == View.VISIBLE);

        a.findViewById(R.id.lion_tab_feedback).performClick();
        EditText content = a.findViewById(R.id.lion_fragment_feedback_content);
        EditText contact = a.findViewById(R.id.lion_fragment_feedback_contact);
        View send = a.findViewById(R.id.lion_fragment_feedback_commit);
        // Content this short, even padded with spaces, is refused with the feedback notice toast.
        content.setText(" 短 ");
        send.performClick();
        assertEquals(a.getString(R.string.lion_toast_feedback_notice), ShadowToast.getTextOfLatestToast());
        content.setText("充值没到账");
        // With the phone type chosen, "12812345678" is refused; with the other contact type,
        // "0123" is refused and "12345" accepted.
        a.findViewById(R.id.lion_fragment_feedback_type_phone).performClick();
        contact.setText("12812345678");
        send.performClick();
        assertEquals("电话号码输入有误~", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.lion_fragment_feedback_type_qq).performClick();
        contact.setText("0123");
        send.performClick();
        assertEquals("QQ号码输入有误~", ShadowToast.getTextOfLatestToast());
        contact.setText("12345");
        send.performClick();
        // On success both fields are cleared, which is what the wait watches before the toast is
        // checked.
        await(() -> content.getText().length() == 0 && contact.getText().length() == 0);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());

        // the server keeps it: one reply thread (only the valid one) under messages
        Activity msgs = Robolectric.buildActivity(MessageActivity.class).setup().get();
        msgs.findViewById(R.id.lion_tab_feedback).performClick();
        // The adapter can be null until the reply arrives, so the wait checks it before counting
        // rows.
        await(() -> list(msgs) != null && list(msgs).getAdapter() != null && rows(list(msgs)) == 1);
    }

    /** The shown view of the type (and id, if given) under v. */
    static <T extends View> T find(View v, Class<T> type, boolean shown, int... id) {
        if (type.isInstance(v) && v.isShown() && (id.length == 0 || v.getId() == id[0])) {
            return type.cast(v);
        }
        // The loop condition also ends at views that are not groups, so a leaf ends the search of
        // its branch.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, shown, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
