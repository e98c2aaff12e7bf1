import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.user.UserOrderInfoActivity;
import com.garnorio.ccpay.js.WxPayJs;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.RegisterByUsername;
import com.garnorio.pay.sdk.lion.R;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.chongchong.ExtendAdapter;
import com.quicksdk.apiadapter.chongchong.PayAdapter;
import com.quicksdk.apiadapter.chongchong.SdkAdapter;
import com.quicksdk.apiadapter.chongchong.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the host framework's and the game's part: the application is made by Robolectric from the manifest,
 * a game activity forwards its lifecycle to the adapter, then the player and the game use the SDK as they would:
 * agree to the privacy notice, log in through the login dialog, report a role, pay (left unpaid), ask for the
 * real-name info, log out and exit. It prints what the host is told.
 */
public class GameExample extends SdkTestBase {

    /** The dialog now on screen, once the main looper (and its clock: logins wait 3 s) has run. */
    private static Dialog screen(Class<?> type) {
        until(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void until(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void play() {
        // An account made on the server stand-in before the game starts.
        String name = "player" + System.nanoTime() % 100000;
        final boolean[] registered = new boolean[1];
        new RegisterByUsername(RuntimeEnvironment.getApplication(), name, "secret12", new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                registered[0] = true;
            }
        }).postRequest();
        await(() -> registered[0]);

        Activity game = startGame().get();
        SdkAdapter.getInstance().init(game);
        if (!com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences.getInstance().isPrivacyPermissionAgreed()) {
            screen(com.garnorio.ccpay.dialog.CommonDialog.class).findViewById(R.id.lion_dlg_sure).performClick();
        }

        UserAdapter.getInstance().login(game);
        Dialog login = screen(com.garnorio.ccpay.dialog.LoginDialog.class);
        type(login, R.id.lion_dlg_edit_input_account, name);
        type(login, R.id.lion_dlg_edit_account_pwd, "secret12");
        login.findViewById(R.id.lion_dlg_tv_goto_game).performClick();
        until(() -> QuickSDK.getInstance().events.stream().anyMatch(e -> e.startsWith("login.onSuccess")));

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("1");
        role.setServerName("S1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameRoleLevel("10");
        role.setVipLevel("0");
        UserAdapter.getInstance().setGameRoleInfo(game, role, false);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-1");
        order.setGoodsName("60 gems");
        order.setAmount(6);
        order.setCount(1);
        PayAdapter.getInstance().pay(game, "cp-1", "", order, role);
        // A new player gives a real name first, then the pay goes on: a channel is picked and left unpaid.
        Dialog auth = screen(com.garnorio.ccpay.dialog.UserAuthDialog.class);
        type(auth, R.id.lion_layout_user_anti_addict_system_content_name, "张三");
        type(auth, R.id.lion_layout_user_anti_addict_system_content_card, "110101199001011237");
        auth.findViewById(R.id.lion_layout_user_anti_addict_system_content_submit).performClick();
        final Intent[] start = new Intent[1];
        await(() -> (start[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && start[0].getComponent().getClassName().equals(UserOrderInfoActivity.class.getName()));
        Activity payPage = Robolectric.buildActivity(UserOrderInfoActivity.class, start[0]).setup().get();
        ((ViewGroup) payPage.findViewById(R.id.lion_activity_user_order_info_channel_list)).getChildAt(0).performClick();
        await(() -> payPage.findViewById(R.id.lion_layout_webview) != null);
        WebView web = payPage.findViewById(R.id.lion_layout_webview);
        ((WxPayJs) shadowOf(web).getJavascriptInterface("weixinPayListener")).onPayResult(0);
        awaitEvent("pay.onFailed");

        ExtendAdapter.getInstance().callFunction(game, 105);
        UserAdapter.getInstance().logout(game);
        SdkAdapter.getInstance().exit(game);

        System.out.println("The host was told:");
        for (String event : QuickSDK.getInstance().events) {
            System.out.println("  " + event);
        }
    }
}
