/*
 * Robolectric tests for the user centre, welfare, gifts, web pages and notice dialogs, each
 * started the way the menu or a screen starts them. openUserCenter clears earlier started intents,
 * asks ActivityNavigator to open the centre, waits for its intent and builds
 * CCPayUserInformationActivity from it. openUserCenterIntent stops at the intent, so a test can
 * read the user data it carries. Dialogs appear through posted work, so newDialog waits for the
 * latest shown dialog that differs from the one already handled. Tests that need a session first
 * log in a freshly named user through TestLogin.
 */
package com.garnorio.ccpay.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.CCPayUserInformationActivity;
import com.garnorio.ccpay.app.GameBtRebateActivity;
import com.garnorio.ccpay.app.WelfareActivity;
import com.garnorio.ccpay.app.WebViewActivity;
import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.dialog.ActivityDialog;
import com.garnorio.ccpay.dialog.LeftAlignedNoticeDialog;
import com.garnorio.ccpay.utils.launch.LinkOpener;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.view.item.UserItemView;
import com.garnorio.pay.sdk.lion.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C2 user centre, C3 welfare, C4 gifts, C9 web pages, C10 notices, as the menu and screens start them. */
public class CenterTest extends SdkTestBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the user centre as the menu does and builds the screen it launches. */
    static Activity openUserCenter() {
        // Clearing first keeps an intent left by an earlier step from being taken for the
        // centre's.
        shadowOf(app()).clearNextStartedActivities();
        ActivityNavigator.openUserCenter(app());
        final Intent[] next = new Intent[1];
        // The intent is not there at once, so the condition both fetches and tests it, keeping the
        // first non-null intent.
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(CCPayUserInformationActivity.class, next[0]).setup().get();
    }

    @Test
    public void userCenterChangesNicknameAndPassword() {
        TestLogin.registerAndLogin(app(), "c2user" + System.nanoTime() % 100000, "abc123");
        Activity a = openUserCenter();
        UserItemView nick = a.findViewById(R.id.lion_activity_ccpay_user_info_nick_name);
        nick.performClick();
        // A null previous accepts any shown dialog, here the nickname input.
        android.app.Dialog d = newDialog(null);
        ((EditText) d.findViewById(R.id.lion_dlg_input_nickname)).setText("新昵称");
        d.findViewById(R.id.lion_dlg_sure).performClick();
        // The item shows the new name once the change completes, and the dialog is closed by then.
        await(() -> "新昵称".equals(nick.getDesc()));
        assertTrue(!d.isShowing());
        // the server has it: the next opening fetches it
        Intent again = openUserCenterIntent();
        // The centre's intent carries a serialized UserInfo under "data", so opening it again
        // shows what the server now holds.
        assertEquals("新昵称", ((UserInfo) again.getSerializableExtra("data")).nickName);

        a.findViewById(R.id.lion_activity_ccpay_user_info_update_pwd).performClick();
        // Passing the nickname dialog makes the wait skip it until the password dialog shows.
        android.app.Dialog p = newDialog(d);
        ((EditText) p.findViewById(R.id.lion_dlg_input_old_pwd)).setText("abc123");
        ((EditText) p.findViewById(R.id.lion_dlg_input_new_pwd)).setText("xyz789");
        ((EditText) p.findViewById(R.id.lion_dlg_input_second_pwd)).setText("xyz780");
        p.findViewById(R.id.lion_dlg_sure).performClick();
        // A confirmation differing by one character is refused at once with a toast, and the same
        // dialog then takes the corrected value.
        assertEquals(a.getString(R.string.lion_toast_two_password_not_unified), ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.lion_dlg_input_second_pwd)).setText("xyz789");
        p.findViewById(R.id.lion_dlg_sure).performClick();
        await(() -> !p.isShowing());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Logs in a fresh user, opens welfare and waits until the tab bar is visible before any tab is
     * used.
     */
    static Activity welfare(String user) {
        TestLogin.registerAndLogin(app(), user + System.nanoTime() % 100000, "abc123");
        Activity a = Robolectric.buildActivity(WelfareActivity.class).setup().get();
        await(() -> a.findViewById(R.id.lion_tab_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void welfareRebateApplicationReachesServer() {
        Activity a = welfare("c3user");
        // The rebate tab shows, and its apply button is waited for because it is not there at
        // once.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lion_tab_rebate).getVisibility());
        await(() -> a.findViewById(R.id.lion_fragment_rebate_apply_btn) != null);
        a.findViewById(R.id.lion_fragment_rebate_apply_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameBtRebateActivity.class.getName(), next.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(GameBtRebateActivity.class, next).setup().get();
        await(() -> form.findViewById(R.id.fragment_game_bt_rebate_submit) != null);
        // The role-id notice explains the id in a dialog that its button closes.
        form.findViewById(R.id.fragment_game_bt_rebate_user_id_notice).performClick();
        android.app.Dialog notice = newDialog(null);
        TextView close = notice.findViewById(R.id.lion_dlg_close);
        assertEquals(form.getString(R.string.lion_dlg_game_bt_rebate_user_id_sure), close.getText().toString());
        close.performClick();
        assertTrue(!notice.isShowing());
        type(form, R.id.fragment_game_bt_rebate_user_name, "角色一");
        type(form, R.id.fragment_game_bt_rebate_user_id, "r1");
        type(form, R.id.fragment_game_bt_rebate_server, "一区");
        form.findViewById(R.id.fragment_game_bt_rebate_submit).performClick();
        // Name, role id and server alone are not enough; the toast asks for a contact.
        assertEquals(form.getString(R.string.lion_toast_game_rebate_apply_contact), ShadowToast.getTextOfLatestToast());
        type(form, R.id.fragment_game_bt_rebate_contact, "12345");
        // A phone contact must be a phone number; a QQ number is taken as it is.
        form.findViewById(R.id.fragment_game_bt_rebate_contact_phone).performClick();
        form.findViewById(R.id.fragment_game_bt_rebate_submit).performClick();
        assertEquals(form.getString(R.string.lion_toast_phone_is_error), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.fragment_game_bt_rebate_contact_qq).performClick();
        form.findViewById(R.id.fragment_game_bt_rebate_submit).performClick();
        // Success finishes the form, so the wait is on isFinishing before the success toast is
        // checked.
        await(form::isFinishing);
        assertEquals(form.getString(R.string.lion_toast_game_rebate_apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftTakeShowsCodeAndCopies() {
        Activity a = welfare("c4user");
        a.findViewById(R.id.lion_tab_gift).performClick();
        ViewGroup list = a.findViewById(R.id.lion_fragment_game_detail_gift_content);
        // Two gifts are expected: the first can be taken, the second is not open yet and can only
        // be booked.
        await(() -> list.getChildCount() == 2);
        TextView take = list.getChildAt(0).findViewById(R.id.lion_layout_gift_operation);
        TextView book = list.getChildAt(1).findViewById(R.id.lion_layout_gift_operation);
        assertEquals(a.getString(R.string.lion_text_btn_take), take.getText().toString());
        assertEquals(a.getString(R.string.lion_text_btn_booking), book.getText().toString());
        take.performClick();
        android.app.Dialog d = newDialog(null);
        String code = ((TextView) d.findViewById(R.id.lion_dlg_gift_get_code_code)).getText().toString();
        // The taken code starts with "XS-", and sure puts it on the clipboard as the first item of
        // the primary clip.
        assertTrue(code.startsWith("XS-"));
        d.findViewById(R.id.lion_dlg_sure).performClick();
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        // taken: the row now copies instead of taking
        assertEquals(a.getString(R.string.lion_text_btn_copy), take.getText().toString());
        // a gift not yet open is booked once, then shows as booked
        book.performClick();
        // The booked text appears only after the booking completes, so it is waited for.
        await(() -> a.getString(R.string.lion_text_btn_booked).equals(book.getText().toString()));
    }

    @Test
    public void webPageOpensWithTitleAndUrl() {
        String url = server.getUrl() + "/page/privacy.html";
        // LinkOpener starts WebViewActivity from the application with the title and url; the built
        // activity takes the title and its WebView loads the url.
        LinkOpener.openWebPage(app(), "隐私政策", url);
        Intent next = shadowOf(app()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("隐私政策", a.getTitle().toString());
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        // The load is read from the shadow's last loaded url and waited for, since it does not
        // happen during setup.
        await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Depth-first search for the first view of the type, shown or not; the loop also ends at
     * leaves, and null is returned if nothing matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void noticeDialogsConfirmDeletionAndOpenLinks() throws Exception {
        // NoticeDialog2 as the user centre shows it: confirming applies to delete the account.
        TestLogin.registerAndLogin(app(), "c10user" + System.nanoTime() % 100000, "abc123");
        Activity a = openUserCenter();
        a.findViewById(R.id.lion_activity_ccpay_user_info_apply_delete).performClick();
        android.app.Dialog notice = newDialog(null);
        assertEquals(a.getString(R.string.lion_text_user_apply_delete),
                ((TextView) notice.findViewById(R.id.lion_dlg_title)).getText().toString());
        notice.findViewById(R.id.lion_dlg_sure).performClick();
        // Confirming finishes the centre, toasts that the account is closed and dismisses the
        // notice.
        await(a::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(!notice.isShowing());

        // ActivityDialog: sure opens the activity's page and tells the callback.
        Activity game = startGame().get();
        boolean[] closed = new boolean[1];
        ActivityDialog activity = new ActivityDialog(game).setCallback(() -> closed[0] = true);
        activity.setActivityInfo(new ActivityInfo(new JSONObject().put("title", "开服活动").put("url", server.getUrl() + "/page/event.html")));
        activity.show();
        // show takes effect through posted work, so isShowing is awaited before the dialog's views
        // are used.
        await(activity::isShowing);
        activity.findViewById(R.id.lion_dlg_sure).performClick();
        // The callback runs on sure, and the started intent carries the page under the "url"
        // extra.
        assertTrue(closed[0]);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(server.getUrl() + "/page/event.html", page.getStringExtra("url"));

        // LeftAlignedNoticeDialog: its own text replaces the content; sure closes and calls the listener.
        boolean[] sure = new boolean[1];
        LeftAlignedNoticeDialog left = new LeftAlignedNoticeDialog(game);
        left.setContent("居中").setSureListener(v -> sure[0] = true);
        left.setLeftAlignedContent("左对齐的说明");
        left.show();
        await(left::isShowing);
        assertEquals("左对齐的说明", ((TextView) left.findViewById(R.id.lion_dlg_notice_content)).getText().toString());
        left.findViewById(R.id.lion_dlg_sure).performClick();
        assertTrue(sure[0] && !left.isShowing());
    }

    /** Waits for a dialog other than the one given to show (dialogs show through a posted task). */
    static android.app.Dialog newDialog(android.app.Dialog previous) {
        // A dialog counts only when it is the latest, differs from previous and is showing; e.g.
        // after a second click on the same screen, the first dialog is skipped.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Same steps as openUserCenter but returns the intent without building a screen, so a test can
     * read its extras.
     */
    static Intent openUserCenterIntent() {
        shadowOf(app()).clearNextStartedActivities();
        ActivityNavigator.openUserCenter(app());
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }
}
