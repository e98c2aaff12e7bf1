/*
 * Drives the screenshot and screen-recording features end to end under Robolectric. A logged-in
 * game activity gets the floating ball, a touch on it opens the menu and then the record panel,
 * and each test clicks a panel item found among the floating windows. The activities the SDK
 * starts are read back from the application's shadow and then built by hand. That way the
 * projection request page and the media list run as real activities, and the test checks their
 * results and rows. Empty files created in the media directories feed the lists, and hideBall
 * dismisses the ball after every test.
 */
package com.garnorio.ccpay.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.VideoView;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.MediaListActivity;
import com.garnorio.ccpay.app.RequestScreenshotActivity;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.ccpay.utils.media.MediaActions;
import com.garnorio.ccpay.utils.media.MediaDirs;
import com.garnorio.ccpay.utils.media.record.ProjectionHolder;
import com.garnorio.pay.sdk.lion.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;

/** D6 screenshots and D7 recording, from the floating ball's record panel, and the media lists. */
public class MediaTest extends SdkTestBase {

    /**
     * The Robolectric application: its shadow queues the activities the SDK starts, which
     * awaitStarted drains, and its resources supply the toast strings that the tests compare.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The ball outlives a test's windows: take it down while they exist. */
    @After
    public void hideBall() {
        FwHelper.getInstance().dismissFloating(null);
    }

    /** Logs in, shows the ball as login does, taps it and the menu's record item. */
    private Activity openRecordPanel() {
        Activity game = startGame().get();
        // The user name is "media" plus the last eight digits of nanoTime. For example, a nanoTime
        // of 1234567890123 gives media67890123; no zero padding is added, so a remainder of 5
        // gives media5.
        TestLogin.registerAndLogin(game, "media" + System.nanoTime() % 100000000, "pwd123456");
        FwHelper.getInstance().showFloating(game, 0, null);
        // The ball is in a window added through the WindowManager rather than the activity's view
        // tree, so find searches the shadow window manager's roots instead of game.findViewById.
        View ball = find(game, R.id.lion_layout_floating_icon_container);
        long t = SystemClock.uptimeMillis();
        // The touch events go through dispatchTouchEvent rather than performClick, so the ball's
        // own touch handling runs. Both events use one timestamp and the point (5,5), with no move
        // between them.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // If the tap left no floating window holding the record item, find fails the test at this
        // point.
        find(game, R.id.lion_layout_floating_menu_record).performClick();
        return game;
    }

    /** A view in the floating windows over the game. */
    private static View find(Activity game, int id) {
        WindowManager wm = (WindowManager) game.getSystemService(Context.WINDOW_SERVICE);
        // Shadow.extract exposes every root view this window manager holds. The first root in
        // getViews order that contains the id wins, so an id present in two windows resolves to
        // the earlier one.
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            View v = w.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        // fail throws AssertionError, so the null return is never reached and callers use the
        // result without a null check.
        fail("no floating view " + id);
        return null;
    }

    /**
     * Takes intents off the application's started-activity queue until one names cls, and returns
     * it. Intents for other classes are consumed and lost, so a caller expecting two different
     * starts must await them in the order they happen. The one-element array lets the lambda store
     * its match, because a lambda may capture only effectively final locals.
     */
    private Intent awaitStarted(Class<?> cls) {
        final Intent[] started = new Intent[1];
        await(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Once a match is stored it stays, even if later calls dequeue other intents, so the
            // condition remains true.
            if (i != null && i.getComponent().getClassName().equals(cls.getName())) {
                started[0] = i;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** The projection page asks the system; the player refuses. */
    private void refuseProjection(Intent request) {
        // By the time setup returns, the page has already started the system prompt for a result,
        // as the next line reads that request from the page's shadow.
        RequestScreenshotActivity page = Robolectric.buildActivity(RequestScreenshotActivity.class, request).setup().get();
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        // Passing RESULT_CANCELED with null data back to the page plays the player's refusal, and
        // the page must finish itself in response.
        shadowOf(page).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(page.isFinishing());
    }

    /**
     * Opening and closing a FileOutputStream creates the file empty, truncating any earlier
     * content and stamping the current modification time. It throws if dir does not exist.
     */
    private static File file(String dir, String name) throws Exception {
        File f = new File(dir, name);
        new FileOutputStream(f).close();
        return f;
    }

    @Test
    public void screenshotFromBallAsksProjectionAndRefusalToasts() {
        // Storage is mounted first because, as screenshotWithoutStorageOnlyToasts shows,
        // takeScreenshot without storage only toasts and starts no request page.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity game = openRecordPanel();
        find(game, R.id.lion_layout_floating_record_screen_shot).performClick();
        Intent request = awaitStarted(RequestScreenshotActivity.class);
        // The lock is held while the request waits for the player. After the refusal, the test
        // awaits the toast because it arrives later, and then checks that the lock was released.
        assertTrue(ProjectionHolder.isLocked());
        refuseProjection(request);
        await(() -> app.getString(R.string.lion_toast_screenshot_fail_root).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ProjectionHolder.isLocked());
    }

    @Test
    public void screenshotWithoutStorageOnlyToasts() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MediaActions.takeScreenshot(app);
        // The toast is read right after the call, so this path toasts synchronously.
        assertEquals(app.getString(R.string.lion_toast_sd_card_unable), ShadowToast.getTextOfLatestToast());
        // An empty started-activity queue proves that takeScreenshot stopped after the toast.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void screenshotListFromBallShowsJpgsAndDeleteRemovesFile() throws Exception {
        String dir = MediaDirs.getScreenshotDir();
        // Four files are created: two jpgs with 14-digit names, one png and one dot-prefixed jpg.
        // The expected count of 2 below shows that the list keeps only the first two.
        File shot = file(dir, "20260101120000.jpg");
        File older = file(dir, "20250101120000.jpg");
        // older is set one minute behind shot, so the two jpgs differ in modification time. The
        // delete below then shows that row 0 is the newer file.
        older.setLastModified(shot.lastModified() - 60000);
        file(dir, "note.png");
        file(dir, ".tmp.jpg");
        Activity game = openRecordPanel();
        find(game, R.id.lion_activity_user_screen_shot_detail).performClick();
        // The list activity is built from the intent the panel started, so it runs with whatever
        // extras the panel set.
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class,
                awaitStarted(MediaListActivity.class)).setup().get();
        ListView listView = findList(list);
        assertEquals(2, listView.getAdapter().getCount());
        // getView with no recycled view inflates row 0, and its delete button is clicked directly.
        // The adapter must drop both the file and the row, leaving the older jpg.
        View row = listView.getAdapter().getView(0, null, listView);
        row.findViewById(R.id.lion_activity_user_screen_shot_item_del).performClick();
        assertFalse(shot.exists());
        assertTrue(older.exists());
        assertEquals(1, listView.getAdapter().getCount());
    }

    @Test
    public void recordFromBallAsksProjectionOnceAndRefusalToasts() {
        Activity game = openRecordPanel();
        find(game, R.id.lion_layout_floating_record_record).performClick();
        Intent request = awaitStarted(RequestScreenshotActivity.class);
        // While the first request waits for the player, another tap asks nothing more.
        MediaActions.toggleRecord(game);
        // awaitStarted already consumed the first request, so any intent here would be a second
        // request.
        assertNull(shadowOf(app).getNextStartedActivity());
        refuseProjection(request);
        // The toast is read without awaiting, so refusing a record request toasts within
        // receiveResult itself.
        assertEquals(app.getString(R.string.lion_toast_can_not_screen_shot), ShadowToast.getTextOfLatestToast());
        assertFalse(MediaActions.isRecording());
    }

    @Test
    public void videoListFromBallListsMp4AndTapPlays() throws Exception {
        String dir = MediaDirs.getVideoDir();
        File video = file(dir, "20260101120000.mp4");
        // A jpg placed in the video directory, to show that only the mp4 is listed.
        file(dir, "other.jpg");
        Activity game = openRecordPanel();
        find(game, R.id.lion_layout_floating_record_user).performClick();
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class,
                awaitStarted(MediaListActivity.class)).setup().get();
        ListView listView = findList(list);
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        // Tapping the row icon adds a player layout whose first child is the VideoView.
        // ShadowVideoView records the path it was given, which must be the file's absolute path.
        row.findViewById(R.id.lion_activity_user_local_video_item_icon).performClick();
        ViewGroup player = (ViewGroup) list.findViewById(R.id.lion_layout_media_videoview);
        VideoView videoView = (VideoView) player.getChildAt(0);
        assertEquals(video.getAbsolutePath(), ((ShadowVideoView) Shadow.extract(videoView)).getVideoPath());
        list.onBackPressed();
        // Idling the main looper runs any work queued by onBackPressed before the test checks that
        // the player layout is gone.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(list.findViewById(R.id.lion_layout_media_videoview));
    }

    /**
     * Relies on the list being the first child of the first child of the content frame. Any other
     * layout in MediaListActivity breaks these casts.
     */
    private static ListView findList(Activity a) {
        ViewGroup root = (ViewGroup) a.findViewById(android.R.id.content);
        return (ListView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
    }
}
