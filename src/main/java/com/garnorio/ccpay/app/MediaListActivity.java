/*
 * Lists either screenshots or recorded videos from their media directory, chosen by the "video"
 * extra, in a layout built in code: the list, an empty-state text and a hidden black box for
 * playing a video. Files are read once in onCreate, newest first, into the items list that the
 * adapter also reads; a delete changes that list and then notifies the adapter. Row actions arrive
 * through the ScreenShotListener and LocalVideoListener methods, and video rows get a
 * LocalVideoDownloader for thumbnails. Back first closes an open player; otherwise it leaves the
 * page only when the adapter reports it is not selectable.
 */
package com.garnorio.ccpay.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.LocalVideoAdapter;
import com.garnorio.ccpay.adapter.LocalVideoListener;
import com.garnorio.ccpay.adapter.ScreenShotAdapter;
import com.garnorio.ccpay.adapter.ScreenShotListener;
import com.garnorio.ccpay.bean.MediaItem;
import com.garnorio.ccpay.community.VideoFragment;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.Md5Utils;
import com.garnorio.ccpay.utils.media.MediaDirs;
import com.garnorio.ccpay.utils.media.MediaActions;
import com.garnorio.ccpay.utils.launch.ActivityLauncher;
import com.garnorio.pay.sdk.lion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 截图列表（查看、分享、删除）或本地录屏列表（播放、发布、删除），新的在前
 */
public class MediaListActivity extends FragmentActivity implements ScreenShotListener, LocalVideoListener {
    /**
     * Intent extra key; true opens the video list, false or absent the screenshot list.
     */
    public static final String EXTRA_VIDEO = "video";

    boolean video;
    /**
     * The same list object is handed to the adapter, so changing it here and calling
     * notifyDataSetChanged is enough to update the rows.
     */
    final List items = new ArrayList();
    BaseListAdapter adapter;
    private TextView emptyView;
    private FrameLayout videoBox;
    /**
     * The player now shown, or null; onBackPressed uses it to decide whether back closes the
     * player or goes on.
     */
    VideoFragment videoFragment;

    public static void open(Context context, boolean video) {
        Intent intent = new Intent(context, MediaListActivity.class);
        intent.putExtra(EXTRA_VIDEO, video);
        ActivityLauncher.launchActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
        setTitle(video ? R.string.lion_text_video_list : R.string.lion_text_screen_shot);
        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        root.addView(listView);
        emptyView = new TextView(this);
        emptyView.setText(video ? R.string.lion_text_video_no_data : R.string.lion_text_screen_shot_no_data);
        root.addView(emptyView);
        videoBox = new FrameLayout(this);
        // Fragment transactions name their container by view id, so the box built in code needs
        // one.
        videoBox.setId(View.generateViewId());
        // Opaque black, as an ARGB colour.
        videoBox.setBackgroundColor(0xFF000000);
        // Hidden until a video icon is clicked.
        videoBox.setVisibility(View.GONE);
        root.addView(videoBox);
        setContentView(root);

        // Must run before the adapter is built and updateEmpty runs, since both read the list.
        loadItems();
        adapter = video ? new LocalVideoAdapter(this, items, this, new LocalVideoDownloader(this))
                : new ScreenShotAdapter(this, items, this);
        listView.setAdapter(adapter);
        updateEmpty();
    }

    /**
     * 截图行把 md5 当作图片路径显示；视频行把 md5 当作 cacheDir 中缩略图的文件名
     */
    private void loadItems() {
        // listFiles returns null when the directory is missing or unreadable, which leaves the
        // list empty and the empty text showing.
        File[] files = new File(video ? MediaDirs.getVideoDir() : MediaDirs.getScreenshotDir()).listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Arguments are reversed for newest first: a file modified at 2000 sorts before
                // one modified at 1000.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        String ext = video ? ".mp4" : ".jpg";
        for (File f : files) {
            // Only regular files with the right extension count; names starting with a dot, such
            // as ".a.jpg", are skipped.
            if (f.isFile() && f.getName().endsWith(ext) && !f.getName().startsWith(".")) {
                MediaItem item = new MediaItem();
                item.name = f.getName();
                item.path = f.getAbsolutePath();
                item.size = f.length();
                item.md5 = video ? Md5Utils.md5(item.path) : item.path;
                items.add(item);
            }
        }
    }

    private void updateEmpty() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemSelected(int position) {
    }

    @Override
    public void onItemDetail(MediaItem item) {
        // A full-screen dialog with the image loaded straight from the file path.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(this);
        ImageLoaderUtils.displayImage(item.path, image, ImageLoaderUtils.defaultOptions());
        dialog.setContentView(image);
        dialog.show();
    }

    @Override
    public void onItemShare(MediaItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(video ? "video/mp4" : "image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(item.path)));
        startActivity(Intent.createChooser(intent, item.name));
    }

    @Override
    public void onItemDelete(MediaItem item) {
        new File(item.path).delete();
        items.remove(item);
        // Notify after the removal so the adapter redraws from the shorter list, then recheck the
        // empty text.
        adapter.notifyDataSetChanged();
        updateEmpty();
    }

    @Override
    public void onItemIconClick(MediaItem item) {
        videoFragment = new VideoFragment();
        videoBox.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(videoBox.getId(), videoFragment).commit();
        // Runs the add now so the fragment is attached before its video path and title are set.
        getSupportFragmentManager().executePendingTransactions();
        videoFragment.setVideoPath(item.path);
        videoFragment.setVideoTitle(item.name);
    }

    @Override
    public void onItemPost(MediaItem item) {
        MediaActions.postVideo(this, item.path);
    }

    @Override
    public void onBackPressed() {
        // With a player open, back removes it and shows the list again instead of leaving the
        // page.
        if (videoFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(videoFragment).commit();
            videoFragment = null;
            videoBox.setVisibility(View.GONE);
        } else if (!adapter.isSelectable()) {
            super.onBackPressed();
        }
    }
}
