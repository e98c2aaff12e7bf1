package com.garnorio.ccpay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：网络地址（http/https）、file:// 地址或本地路径，后台解码后在主线程显示。
 * 每个 ImageView 只显示最后请求的地址，复用的格子不会显示旧图。
 */
public class ImageLoaderUtils {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int THUMBNAIL_SIZE = 200;
    private static final Map<ImageView, String> REQUESTS = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    /**
     * 显示选项
     */
    public static class Options {
        final boolean rounded;

        Options(boolean rounded) {
            this.rounded = rounded;
        }
    }

    /**
     * 缩略图回调
     */
    public interface ThumbnailCallback {
        void onThumbnailLoaded(String path, Bitmap bitmap);
    }

    public static Options defaultOptions() {
        return new Options(false);
    }

    public static Options roundedIconOptions() {
        return new Options(true);
    }

    public static void displayImage(final String uri, final ImageView imageView, final Options options) {
        REQUESTS.put(imageView, uri);
        imageView.setImageDrawable(null);
        if (uri == null || uri.length() == 0) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap b = decode(uri, 0);
                final Bitmap bitmap = (b != null && options != null && options.rounded) ? round(b) : b;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && uri.equals(REQUESTS.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public static void loadThumbnail(Context context, final String path, final ThumbnailCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, THUMBNAIL_SIZE);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onThumbnailLoaded(path, bitmap);
                    }
                });
            }
        });
    }

    static Bitmap decode(String uri, int maxSize) {
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                InputStream in = conn.getInputStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                    conn.disconnect();
                }
            }
            String path = uri.startsWith("file:") ? Uri.parse(uri).getPath() : uri;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (maxSize > 0) {
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int sample = 1;
                while (opts.outWidth / (sample * 2) >= maxSize && opts.outHeight / (sample * 2) >= maxSize) {
                    sample *= 2;
                }
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
            }
            return BitmapFactory.decodeFile(path, opts);
        } catch (Exception e) {
            return null;
        }
    }

    private static Bitmap round(Bitmap src) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float r = Math.min(src.getWidth(), src.getHeight()) / 8f;
        canvas.drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()), r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, paint);
        return out;
    }
}
