/*
 * Robolectric tests for the community screens: the section tab, search, subject detail, a
 * comment's reply page, the photo and emoji pickers, and link markup. Each test drives real
 * activities and polls with the inherited await until asynchronous server answers land. started()
 * turns the activity the code under test just launched into a running instance, so every
 * navigation is checked by class and then continued. send() runs a single request and returns its
 * ApiResult, which lets tests check server state directly. views(), items() and subjects() dig
 * rows out of view trees and adapters.
 */
package com.garnorio.ccpay.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.app.WelfareActivity;
import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.manager.follow.FollowManager;
import com.garnorio.ccpay.manager.praise.SubjectPraiseStore;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.follow.CancelFollowForumSection;
import com.garnorio.ccpay.request.api.follow.FollowForumSection;
import com.garnorio.ccpay.request.api.follow.HasFollowForumSection;
import com.garnorio.ccpay.request.api.forum.PostCommentReply;
import com.garnorio.ccpay.request.api.forum.PostSubjectComment;
import com.garnorio.ccpay.request.api.forum.SubjectCommentReplyList;
import com.garnorio.ccpay.request.api.forum.SubjectPraise;
import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.sdk.TestLogin;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.utils.link.LinkSpan;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;
import com.garnorio.ccpay.view.attention.PlateDetailAttentionView;
import com.garnorio.ccpay.widget.FooterView;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** D1–D5: the community tab, search, subject detail, a comment's replies and link markup. */
public class CommunityTest extends SdkTestBase {

    /**
     * The Robolectric application is the context for every request, and its shadow holds the queue
     * of activities started from application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a fresh account on each call. The name's numeric part is nanoTime modulo
     * 100000000, at most eight digits; for example 1234567890123 gives "forum67890123".
     */
    private void login() {
        TestLogin.registerAndLogin(app, "forum" + System.nanoTime() % 100000000, "pwd123456");
    }

    /** Builds the activity the program just asked for. */
    private <T extends Activity> T started(Class<T> cls) {
        // Takes the oldest launch still queued on the application shadow, so every launch must be
        // consumed in order by the test that caused it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The captured intent is reused, so the extras the launching code put in reach the
        // activity; setup() runs create, start and resume before returning.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Sends a request and returns its answer; a failure as (code, message). */
    private static ApiResult send(java.util.function.Function<HttpCallback, ApiRequest> make) {
        // A one-element array lets the anonymous callback store a value, since captured locals
        // must be effectively final.
        final Object[] answer = new Object[1];
        make.apply(new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are wrapped the same way as successes, so tests read .first as the code
                // whichever callback fired.
                answer[0] = new ApiResult(code, msg);
            }
        }).postRequest();
        // The wait ends only once a non-null answer is stored; the cast below needs a successful
        // result to be an ApiResult itself.
        await(() -> answer[0] != null);
        return (ApiResult) answer[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // Pre-order, depth-first walk: the root comes before its children, in child index order,
        // so callers' get(0) is the first match in layout order.
        if (type.isInstance(root)) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Lists the adapter's items by position. A ListView with headers or footers reports those
     * positions too, so indexes here need not match a screen's own item list; a null adapter gives
     * an empty list.
     */
    private static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            items.add(a.getItem(i));
        }
        return items;
    }

    /**
     * Keeps only SubjectBean items, dropping header, footer and other row objects.
     */
    private static List<SubjectBean> subjects(ListView list) {
        List<SubjectBean> found = new ArrayList<>();
        for (Object o : items(list)) {
            if (o instanceof SubjectBean) {
                found.add((SubjectBean) o);
            }
        }
        return found;
    }

    /** The welfare screen's community tab, once its section is in. */
    private WelfareActivity openCommunity() {
        // The section name appearing in the header is the signal that the section's data has
        // arrived.
        ActivityNavigator.openWelfareCommunity(app);
        WelfareActivity welfare = started(WelfareActivity.class);
        await(() -> "示例游戏官方社区".equals(((TextView) welfare.findViewById(R.id.lion_layout_community_plate_item_name)).getText().toString()));
        return welfare;
    }

    @Test
    public void communityTabShowsSectionSubjectsAndFollows() {
        login();
        WelfareActivity welfare = openCommunity();
        View root = welfare.getWindow().getDecorView();
        // The header counts the section's subjects: three in all, none posted today.
        assertEquals(app.getString(R.string.lion_text_community_subject_count_total, 3),
                ((TextView) welfare.findViewById(R.id.lion_layout_community_plate_item_total_count)).getText().toString());
        assertEquals(app.getString(R.string.lion_text_community_subject_count_today, 0),
                ((TextView) welfare.findViewById(R.id.lion_layout_community_plate_item_current_count)).getText().toString());
        // The "all" tab lists the section's subjects.
        await(() -> views(root, ListView.class, new ArrayList<>()).stream()
                .anyMatch(l -> subjects(l).stream().anyMatch(b -> "新手入门攻略".equals(b.title))));
        // The follow button reflects its state through isSelected and its label, which the steps
        // below check after each click.
        PlateDetailAttentionView follow = (PlateDetailAttentionView) welfare.findViewById(R.id.lion_activity_community_plate_item_btn);
        assertEquals(app.getString(R.string.lion_text_community_attention), follow.getText().toString());
        follow.performClick();
        await(() -> follow.isSelected());
        assertEquals(app.getString(R.string.lion_text_community_attention_cancel), follow.getText().toString());
        // The server is asked directly, so the check covers stored follow state and not just the
        // button.
        assertEquals(true, (send(cb -> new HasFollowForumSection(app, "1", "section_id", cb))).second);
        // Unfollowing asks first.
        follow.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !follow.isSelected());
        assertEquals(false, (send(cb -> new HasFollowForumSection(app, "1", "section_id", cb))).second);
    }

    @Test
    public void followCodesTwentyAndEightCountAsDone() {
        login();
        // Each call goes straight to the request classes without any screen, so this test checks
        // only how they map server codes.
        assertEquals(200, (send(cb -> new FollowForumSection(app, "1", "section_id", cb))).first);
        // Already followed: the server answers code 20, taken as followed.
        assertEquals(200, (send(cb -> new FollowForumSection(app, "1", "section_id", cb))).first);
        // The local follow cache is updated along with the request, not only the server.
        assertTrue(FollowManager.getInstance().isFollowed("1"));
        assertEquals(200, (send(cb -> new CancelFollowForumSection(app, "1", "section_id", cb))).first);
        // Not followed: code 8, taken as unfollowed.
        assertEquals(200, (send(cb -> new CancelFollowForumSection(app, "1", "section_id", cb))).first);
        assertFalse(FollowManager.getInstance().isFollowed("1"));
        // Other failures: the server's code for follow, -1 for unfollow.
        assertEquals(3000, (send(cb -> new FollowForumSection(app, "99", "section_id", cb))).first);
        assertEquals(-1, (send(cb -> new CancelFollowForumSection(app, "99", "section_id", cb))).first);
    }

    @Test
    public void searchListsMatchesAndRetriesAfterError() {
        openCommunity().findViewById(R.id.lion_action_menu_search).performClick();
        TopicSearchActivity search = started(TopicSearchActivity.class);
        // The search screen gets the section id of the community it was opened from.
        assertEquals("1", search.getIntent().getStringExtra("section_id"));
        TextView input = (TextView) search.findViewById(R.id.lion_layout_search_input);
        // Port 1 on localhost has nothing listening, so the first search fails and shows the error
        // layout; the finally block restores the address even if the wait throws, so later
        // requests reach the real server.
        String server = System.getProperty("lion.server");
        System.setProperty("lion.server", "http://127.0.0.1:1");
        try {
            input.setText("橙色");
            search.findViewById(R.id.lion_layout_search_btn).performClick();
            await(() -> search.findViewById(R.id.lion_loading_layout_fail).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("lion.server", server);
        }
        // Tapping the error layout retries the same keyword, now against the real server.
        search.findViewById(R.id.lion_loading_layout_fail).performClick();
        ListView list = views(search.listFragment.getView(), ListView.class, new ArrayList<>()).get(0);
        await(() -> subjects(list).size() == 1);
        assertEquals("我的第一把橙色武器", subjects(list).get(0).title);
        // Another keyword replaces the results; one nothing matches shows the empty state. A next page of the old
        // keyword, still on its way, stays out of them.
        search.listFragment.onScrolledToBottom();
        input.setText("没有这个词");
        search.findViewById(R.id.lion_layout_search_btn).performClick();
        // The last adapter row is the footer; waiting for it to stop loading ensures the stale
        // next-page request has finished before the empty list is checked.
        FooterView footer = (FooterView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        await(() -> search.findViewById(R.id.lion_loading_layout_nodata_tv).getVisibility() == View.VISIBLE && !footer.isLoading());
        assertTrue(subjects(list).isEmpty());
    }

    @Test
    public void subjectDetailShowsCommentsSortsAndPraisesOnce() {
        login();
        // As on a phone: in touch mode the list selects no row, whose state would reach the praise view.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // Four replies go to comment 1002, which this test later finds as floor 2 of subject 101;
        // only the first carries link markup.
        for (int i = 1; i <= 4; i++) {
            final String text = "预览" + i + (i == 1 ? "<url=http://example.com/p>链</url>" : "");
            assertEquals(200, send(cb -> new PostCommentReply(app, "1002", text, "", cb)).first);
        }
        PhotoChooser.openSubject(app, "新手入门攻略", "101");
        SubjectDetailActivity detail = started(SubjectDetailActivity.class);
        // The detail screen's item list holds more than comments; index 1 is the first comment
        // row.
        await(() -> detail.items.size() == 3);
        assertEquals("新手入门攻略", ((TextView) detail.findViewById(R.id.lion_layout_subject_item_title)).getText().toString());
        assertEquals(1, ((CommentTarget) detail.items.get(1)).floor);
        // The sort row switches to latest first and reloads.
        ListView list = views(detail.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        // Adapter position 1 is the sort row; adapter positions and detail.items indexes are
        // counted differently.
        View sortRow = list.getAdapter().getView(1, null, list);
        sortRow.findViewById(R.id.lion_activity_community_subject_detail_header_order).performClick();
        // Both conditions are needed: the reload has finished and the first comment is now floor
        // 2, so latest-first order took effect.
        await(() -> !detail.loading && ((CommentTarget) detail.items.get(1)).floor == 2);
        assertEquals(3, detail.items.size());
        // The second floor's four replies: the first three under it, a link as a span, then the more row.
        int row = 0;
        // Finds the adapter position of that comment by identity, because positions and items
        // indexes do not line up.
        while (list.getAdapter().getItem(row) != detail.items.get(1)) {
            row++;
        }
        ViewGroup previews = list.getAdapter().getView(row, null, list).findViewById(R.id.lion_layout_comment_item_content_replay_layout);
        // Four replies give three preview lines plus the "more" row.
        assertEquals(4, previews.getChildCount());
        Spanned first = (Spanned) ((TextView) previews.getChildAt(0)).getText();
        // Any author prefix, then the reply with its markup stripped down to the link text.
        assertTrue(first.toString().matches(".+: 预览1链"));
        assertEquals(1, first.getSpans(0, first.length(), LinkSpan.class).length);
        assertTrue(((TextView) previews.getChildAt(2)).getText().toString().endsWith("预览3"));
        assertEquals(app.getString(R.string.lion_text_community_reply_more), ((TextView) previews.getChildAt(3)).getText().toString());
        TextView praise = (TextView) detail.findViewById(R.id.lion_activity_community_subject_detail_header_praise);
        assertFalse(praise.isSelected());
        String before = praise.getText().toString();
        praise.performClick();
        await(() -> praise.isSelected());
        // A praise raises the shown count by exactly one; for example 5 becomes 6.
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(praise.getText().toString()));
    }

    @Test
    public void commentsComeInPagesOfTenUntilAShortPage() {
        login();
        // Eleven comments on subject 102; a page holds ten, so the first load shows ten comments
        // plus one non-comment item, eleven items in all.
        for (int i = 1; i <= 11; i++) {
            final String text = "第" + i + "条";
            assertEquals(200, send(cb -> new PostSubjectComment(app, "102", text, new ArrayList(), cb)).first);
        }
        PhotoChooser.openSubject(app, "我的第一把橙色武器", "102");
        SubjectDetailActivity detail = started(SubjectDetailActivity.class);
        await(() -> detail.items.size() == 11);
        // The list reports its end: the next page comes, one comment, and no more is asked.
        detail.onScroll(null, 0, 12, 12);
        await(() -> detail.items.size() == 12 && !detail.loading);
        // Index 11 is the eleventh comment, the only one on page two.
        assertEquals(11, ((CommentTarget) detail.items.get(11)).floor);
        // Page two held one comment, fewer than ten, so a further end-of-list report starts no
        // load.
        detail.onScroll(null, 0, 13, 13);
        assertFalse(detail.loading);
    }

    @Test
    public void secondSubjectPraiseIsAlreadyPraised() {
        login();
        assertEquals(200, (send(cb -> new SubjectPraise(app, "102", cb))).first);
        // A successful praise does not yet mark the subject in the local store.
        assertFalse(SubjectPraiseStore.getInstance().isAlreadyPraised("102"));
        // The server answers 8000 to a second praise: stored as already praised.
        assertEquals(-1, (send(cb -> new SubjectPraise(app, "102", cb))).first);
        assertTrue(SubjectPraiseStore.getInstance().isAlreadyPraised("102"));
    }

    @Test
    public void replyToCommentIsListedAndStored() {
        login();
        // Opens the reply page for comment 1001 on the first floor.
        PhotoChooser.openCommentDialog(app, "1楼", "1001", "", "", true);
        CommentReplyActivity page = started(CommentReplyActivity.class);
        await(() -> page.replyFragment != null && page.replyFragment.getView() != null);
        assertEquals("1001", page.target.commentId);
        TextView edit = (TextView) page.findViewById(R.id.lion_fragment_reply_content);
        // nanoTime makes the text unique, so it cannot match replies left by earlier runs.
        String text = "回复" + System.nanoTime() + "<url=http://example.com/r>链</url>";
        edit.setText(text);
        page.findViewById(R.id.lion_fragment_reply_send).performClick();
        // The composer emptying itself is the sign that sending succeeded.
        await(() -> edit.getText().length() == 0);
        ListView list = views(page.listFragment.getView(), ListView.class, new ArrayList<>()).get(0);
        List<Object> rows = items(list);
        int row = rows.size() - 1;
        // Scans backwards for a row whose content equals the raw text, markup included, so content
        // is stored as typed and converted only for display.
        while (row >= 0 && !(rows.get(row) instanceof SubjectCommentReplyBean && text.equals(((SubjectCommentReplyBean) rows.get(row)).content))) {
            row--;
        }
        // The row shows the markup as a link, as a comment does.
        Spanned shown = (Spanned) ((TextView) list.getAdapter().getView(row, null, list)
                .findViewById(R.id.lion_activity_community_subject_floor_item_2_content)).getText();
        LinkSpan[] links = shown.getSpans(0, shown.length(), LinkSpan.class);
        assertEquals(1, links.length);
        assertEquals("链", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        assertFalse(shown.toString().contains("<url"));
        // Page 1 of ten replies to comment 1001, fetched from the server, must contain the new
        // reply.
        List<?> stored = (List<?>) (send(cb -> new SubjectCommentReplyList(app, "1001", 1, 10, cb))).second;
        assertTrue(stored.stream().anyMatch(o -> text.equals(((SubjectCommentReplyBean) o).content)));
    }

    /** A small JPEG at the path. */
    private static File jpeg(File file) throws Exception {
        // Parent directories are created first, since ImageIO cannot write into a missing folder.
        file.getParentFile().mkdirs();
        // An 8 by 8 RGB image is enough to be a readable JPEG.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** A picture in the phone's gallery, where MediaStore puts it. */
    private File galleryPicture() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
        // MediaStore assigns the row a file path; the DATA column read back holds that path.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToNext();
            // A real file is written at that path so the picker finds an image that exists.
            return jpeg(new File(c.getString(0)));
        }
    }

    @Test
    public void chosenPhotosGoWithTheCommentAndLeaveTheComposer() throws Exception {
        login();
        galleryPicture();
        PhotoChooser.openSubject(app, "晒图专区", "103");
        SubjectDetailActivity detail = started(SubjectDetailActivity.class);
        await(() -> detail.items.size() > 0);
        View root = detail.getWindow().getDecorView();
        // The photo button opens the photo panel; idling the main looper runs the work posted to
        // build it.
        root.findViewById(R.id.lion_fragment_reply_photo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((ViewGroup) root.findViewById(R.id.lion_fragment_reply_photo_content)).getChildAt(0).performClick();
        ChoicePhotoActivity chooser = started(ChoicePhotoActivity.class);
        TextView choose = views(chooser.getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .filter(v -> app.getString(R.string.lion_text_choice).equals(v.getText().toString())).findFirst().get();
        choose.performClick();
        // Confirming with nothing selected only shows a toast and keeps the picker open.
        assertEquals(app.getString(R.string.lion_toast_community_not_choice_photo), ShadowToast.getTextOfLatestToast());
        GridView grid = chooser.findViewById(R.id.lion_activity_choice_photo);
        // Grid position 1 is the gallery picture; position 0 is the camera cell.
        grid.getAdapter().getView(1, null, grid).performClick();
        choose.performClick();
        assertTrue(chooser.isFinishing());
        TextView count = root.findViewById(R.id.lion_fragment_reply_photo_num);
        // The count reads chosen over the limit of three.
        assertEquals("(1/3)", count.getText().toString());
        // Sent with the text: the comment carries the photo, and the composer is empty again.
        View noComment = root.findViewById(R.id.lion_activity_community_subject_detail_header_nocomment);
        assertEquals(View.VISIBLE, noComment.getVisibility());
        ((TextView) root.findViewById(R.id.lion_fragment_reply_content)).setText("配图");
        root.findViewById(R.id.lion_fragment_reply_send).performClick();
        // The count returning to zero shows the composer dropped the sent photo.
        await(() -> "(0/3)".equals(count.getText().toString()));
        assertEquals("配图", ((CommentTarget) detail.items.get(1)).content);
        assertEquals(1, ((CommentTarget) detail.items.get(1)).images.size());
        // The subject's first comment takes the place of the "no comments" line.
        assertEquals(View.GONE, noComment.getVisibility());
    }

    @Test
    public void cameraPhotoNeedsStorageAndAWrittenFile() throws Exception {
        // Opens the picker with nothing already chosen.
        PhotoChooser.choosePhotos(app, 0);
        ChoicePhotoActivity chooser = started(ChoicePhotoActivity.class);
        GridView grid = chooser.findViewById(R.id.lion_activity_choice_photo);
        View camera = grid.getAdapter().getView(0, null, grid);
        camera.performClick();
        // With no external storage the camera cell only shows a toast and starts no capture.
        assertEquals(app.getString(R.string.lion_toast_community_sdcard_unavailable), ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        // The first pass leaves the output empty, the second writes a picture, so both the failure
        // and the success path run.
        for (boolean written : new boolean[]{false, true}) {
            camera.performClick();
            // The capture intent was started for a result from the picker, so it is read from the
            // picker's shadow.
            Intent capture = shadowOf(chooser).getNextStartedActivityForResult().intent;
            if (written) {
                // The camera app writes through the content address it was handed.
                Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // The output address is a content URI, so the test writes through the content
                // resolver, as a camera app would.
                assertEquals("content", out.getScheme());
                try (java.io.OutputStream os = app.getContentResolver().openOutputStream(out)) {
                    java.nio.file.Files.copy(jpeg(File.createTempFile("shot", ".jpg")).toPath(), os);
                }
            }
            // The capture intent is handed back as the result with RESULT_OK.
            shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // A loading dialog appears while the picker waits for the file to be written.
            TextView loading = ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_loading_content);
            assertEquals(app.getString(R.string.lion_dlg_create_file_ing), loading.getText().toString());
            // Advancing the clock 12 seconds lets the picker's repeated file checks run to their
            // end.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        }
        // The camera wrote nothing the first time (given up after ten checks); the second photo was taken and closed the chooser.
        assertEquals(app.getString(R.string.lion_toast_community_create_file_fail), ShadowToast.getTextOfLatestToast());
        // The second, written photo finished the picker.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void emojiInsertsAsImageAndOneDeleteRemovesIt() {
        PhotoChooser.openCommentDialog(app, "1楼", "1001", "", "", true);
        CommentReplyActivity page = started(CommentReplyActivity.class);
        await(() -> page.replyFragment != null && page.replyFragment.getView() != null);
        TextView edit = (TextView) page.findViewById(R.id.lion_fragment_reply_content);
        edit.setText("好");
        ((android.widget.EditText) edit).setSelection(1);
        page.findViewById(R.id.lion_fragment_reply_emoji).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GridView grid = views(page.replyFragment.getView(), GridView.class, new ArrayList<>()).get(0);
        // Grid position 0 is the first emoji.
        grid.performItemClick(null, 0, 0);
        String withEmoji = edit.getText().toString();
        // The emoji is inserted as a code between "[*$" and "*$]" and is shown as a single
        // ImageSpan.
        assertTrue(withEmoji.startsWith("好[*$") && withEmoji.endsWith("*$]"));
        assertEquals(1, ((Spanned) edit.getText()).getSpans(0, withEmoji.length(), android.text.style.ImageSpan.class).length);
        // Grid position 20 acts as delete: one press removes the whole emoji code, not one
        // character.
        grid.performItemClick(null, 20, 20);
        assertEquals("好", edit.getText().toString());
        // A second press deletes the remaining plain character.
        grid.performItemClick(null, 20, 20);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void linkMarkupBecomesSpansAndUrlOpensPage() {
        // A bare activity hosts the view, so clicks on the spans have something to start
        // activities from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PostContentView view = new PostContentView(host, null);
        // Three recognised tags (url, gift_id, subject_id) plus a stray "<" and "<b>" that are not
        // markup.
        view.setContent("看<url=http://example.com/a>攻略</url>和<gift_id=1>礼包</gift_id>，"
                + "<subject_id=101>新手</subject_id> 1<2 <b>");
        Spanned shown = (Spanned) view.getText();
        // The tags are removed and their text kept; anything not recognised stays literally.
        assertEquals("看攻略和礼包，新手 1<2 <b>", shown.toString());
        LinkSpan[] spans = shown.getSpans(0, shown.length(), LinkSpan.class);
        assertEquals(3, spans.length);
        // The url span covers offsets 1 to 3, the two characters right after the first character.
        assertEquals(1, shown.getSpanStart(spans[0]));
        assertEquals(3, shown.getSpanEnd(spans[0]));
        assertEquals("礼包", shown.subSequence(shown.getSpanStart(spans[1]), shown.getSpanEnd(spans[1])).toString());
        assertEquals("新手", shown.subSequence(shown.getSpanStart(spans[2]), shown.getSpanEnd(spans[2])).toString());
        // Clicking the url span starts an ACTION_VIEW intent for its address from the host.
        spans[0].onClick(view);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("http://example.com/a"), opened.getData());
        spans[2].onClick(view);
        // The subject link's launch is read from the application's queue, carrying the subject id
        // as an extra.
        assertEquals("101", shadowOf(app).getNextStartedActivity().getStringExtra("subject_id"));
    }
}
