/*
 * Makes a video thumbnail on a new background thread per request, writes it as a JPEG in the cache
 * directory named by the item's md5, then on the main thread shows it in the item's icon view. The
 * running set is shared between the calling thread and the worker threads under its own lock, so a
 * video already in progress is not started twice.
 */
package com.garnorio.ccpay.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.garnorio.ccpay.bean.MediaItem;
import com.garnorio.ccpay.utils.ImageLoaderUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 为本地视频生成缩略图，存为 cacheDir/&lt;md5&gt;，完成后若该行仍显示这条视频则刷新图标
 */
public class LocalVideoDownloader {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * md5 keys of thumbnails being made right now; every access synchronizes on the set itself.
     */
    private final Set<String> running = new HashSet<String>();

    public LocalVideoDownloader(Context context) {
        this.context = context;
    }

    public void download(final MediaItem item) {
        synchronized (running) {
            // add returns false for a key already present, so a second request while the first
            // runs is dropped, not queued.
            if (!running.add(item.md5)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(context.getCacheDir(), item.md5);
                // Returns null when no frame can be read; then nothing is written and only the key
                // is released.
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (out != null) out.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // The key is removed even when making or writing the thumbnail failed, so a later
                // call can try again.
                synchronized (running) {
                    running.remove(item.md5);
                }
                // Views may only be touched on the main thread, hence the post.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The row may have been reused while the thread ran: the icon's tag must
                        // still equal this item's position, and nothing is shown when no file was
                        // written.
                        if (file.exists() && item.iconView != null
                                && Integer.valueOf(item.position).equals(item.iconView.getTag())) {
                            ImageLoaderUtils.displayImage(Uri.decode(Uri.fromFile(file).toString()), item.iconView,
                                    ImageLoaderUtils.defaultOptions());
                        }
                    }
                });
            }
        }).start();
    }
}
