/*
 * Resolves where screenshots and recordings go: a "lion" folder under the shared public Pictures
 * or Movies directory, returned as an absolute path.
 */
package com.garnorio.ccpay.utils.media;

import android.os.Environment;

import java.io.File;

/**
 * 截图与录屏文件的保存目录（外部存储的 Pictures/Movies 下）
 */
public class MediaDirs {

    public static String getScreenshotDir() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    public static String getVideoDir() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    private static String dir(String type) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(type), "lion");
        // The result of mkdirs is ignored, so the path comes back whether or not the folder
        // exists.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
