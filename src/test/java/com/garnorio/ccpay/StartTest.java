/*
 * Robolectric tests for application start and for activity lifecycle forwarding. The first test
 * checks that the channel application registered itself with SDK with its app id and developer
 * key, then waits for the config load to store a heartbeat of 60. The second feeds
 * ConfigLoadRequest replies directly: a successful reply without intervals and a failed reply both
 * leave the defaults of 300 and 5. The third builds GameActivity and checks that CCPaySdk holds it
 * until it is destroyed.
 */
package com.garnorio.ccpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.robolectric.RuntimeEnvironment;

import com.garnorio.ccpay.request2.ConfigLoadRequest;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.SDK;
import com.quicksdk.apiadapter.chongchong.ChannelApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** A1 start and A2 lifecycle, as the host starts the application and forwards its activity. */
public class StartTest extends SdkTestBase {

    @Test
    public void applicationStartSetsUpSdkFromManifestAndLoadsConfig() {
        ChannelApplication app = (ChannelApplication) RuntimeEnvironment.getApplication();
        assertSame(app, SDK.getInstance().getApplication());
        assertEquals(1001, SDK.getInstance().getAppId());
        assertEquals("lion-developer-key", SDK.getInstance().getDeveloper_key());
        // v3.config.load answers the data file's heartbeat interval, which the SDK stores.
        await(() -> ConfigLoadRequest.getClientHeartbeatDuration(app) == 60);
    }

    @Test
    public void configWithoutIntervalsKeepsDefaultHeartbeatAndBackgroundTimes() throws Exception {
        ChannelApplication app = (ChannelApplication) RuntimeEnvironment.getApplication();
        ConfigLoadRequest request = new ConfigLoadRequest(app, null);
        // Replies are keyed by method name and carry isSuccess and results; this one has results
        // but neither interval.
        request.parseResponse(new JSONObject("{\"v3.config.load\":{\"isSuccess\":true,\"results\":{\"QQ\":\"1\"}}}"));
        assertEquals(300, ConfigLoadRequest.getClientHeartbeatDuration(app));
        assertEquals(5, ConfigLoadRequest.getClientSdkBackgroundTime(app));
        // A failed reply must not overwrite the stored value either.
        request.parseResponse(new JSONObject("{\"v3.config.load\":{\"isSuccess\":false,\"msg\":\"x\"}}"));
        assertEquals(300, ConfigLoadRequest.getClientHeartbeatDuration(app));
    }

    @Test
    public void lifecycleReachesSdk() {
        ActivityController<GameActivity> game = startGame();
        Activity activity = game.get();
        assertSame(activity, CCPaySdk.getInstance().getGameActivity());
        game.pause().stop().destroy();
        assertNull(CCPaySdk.getInstance().getGameActivity());
    }
}
