package com.garnorio.ccpay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.chongchong.ActivityAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the server stand-in before the application is made, and runs the main looper until an answer is in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("lion.server", server.getUrl());
            System.setProperty("lion.ip.url", server.getUrl() + "/cityjson");
            System.setProperty("lion.upload.url", server.getUrl() + "/upload");
        }
        QuickSDK.getInstance().events.clear();
    }

    /** Ends the session a test started: the SDK's state outlives a test's application. */
    @After
    public void endSession() {
        com.garnorio.ccpay.sdk.SDK.getInstance().logout(null);
        if (game != null && !game.get().isDestroyed()) {
            // The game closes, as the host's activity would: its floating windows go with it.
            for (Runnable step : new Runnable[]{game::pause, game::stop, game::destroy}) {
                try {
                    step.run();
                } catch (RuntimeException alreadyPast) {
                    // the test moved the game past this step itself
                }
            }
        }
        game = null;
    }

    /** Idles the main looper until the condition holds, for at most 30 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The floating window that holds the view with this id, or null. */
    protected static View floating(int id) {
        WindowManagerGlobal g = WindowManagerGlobal.getInstance();
        for (String n : g.getViewRootNames()) {
            View root = g.getRootView(n);
            if (root != null && root.findViewById(id) != null && root instanceof ViewGroup) {
                return ((ViewGroup) root).getChildAt(0);
            }
        }
        return null;
    }

    /** Waits until the host stand-in was told an event that starts with the prefix, and returns it. */
    protected static String awaitEvent(String prefix) {
        final String[] found = new String[1];
        await(() -> {
            for (String e : QuickSDK.getInstance().events) {
                if (e.startsWith(prefix)) {
                    found[0] = e;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A game activity whose lifecycle reaches the adapter, as the host forwards it. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ActivityAdapter.getInstance().onApplicationInit(this);
            ActivityAdapter.getInstance().onCreate(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            ActivityAdapter.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            super.onPause();
            ActivityAdapter.getInstance().onPause(this);
        }

        @Override
        protected void onStop() {
            super.onStop();
            ActivityAdapter.getInstance().onStop(this);
        }

        @Override
        protected void onDestroy() {
            ActivityAdapter.getInstance().onDestroy(this);
            super.onDestroy();
        }
    }

    private static ActivityController<GameActivity> game;

    protected static ActivityController<GameActivity> startGame() {
        game = Robolectric.buildActivity(GameActivity.class).setup();
        return game;
    }
}
