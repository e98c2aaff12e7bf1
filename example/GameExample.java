import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.garnorio.ccpay.SdkTestBase;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.chongchong.ExtendAdapter;
import com.quicksdk.apiadapter.chongchong.PayAdapter;
import com.quicksdk.apiadapter.chongchong.SdkAdapter;
import com.quicksdk.apiadapter.chongchong.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Test;

/**
 * Plays the host framework's and the game's part: the application is made by Robolectric from the manifest,
 * a game activity forwards its lifecycle to the adapter, then the game calls the adapter's jobs. It prints
 * what the host is told.
 */
public class GameExample extends SdkTestBase {

    @Test
    public void play() {
        Activity game = startGame().get();
        SdkAdapter.getInstance().init(game);

        UserAdapter.getInstance().login(game);
        shadowOf(Looper.getMainLooper()).idle();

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
        PayAdapter.getInstance().pay(game, "cp-1", "", order, role);
        shadowOf(Looper.getMainLooper()).idle();

        ExtendAdapter.getInstance().callFunction(game, 105);
        UserAdapter.getInstance().logout(game);
        SdkAdapter.getInstance().exit(game);

        System.out.println("The host was told:");
        for (String event : QuickSDK.getInstance().events) {
            System.out.println("  " + event);
        }
    }
}
