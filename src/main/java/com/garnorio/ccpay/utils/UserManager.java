/*
 * Singleton holding the user id, plus static helpers for community screens. The helpers build
 * relative time and capped count labels, create a JPEG file in app storage and launch the camera
 * into it, and check post title and body lengths. The length checks report a problem by toasting,
 * focusing and recoloring the field rather than by throwing.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.sdk.SDK;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户
 *
 */
public class UserManager {
    private String mUserId = "";

    private UserManager() {
    }

    public static  UserManager getInstance() {
        synchronized (UserManager.class) {
            if (instance == null) {
                instance = new UserManager();
            }
        }
        return instance;
    }

    public static UserManager instance;

    /**
     * Buckets a timestamp's age: under 1 minute, minutes, hours under 24, then a yyyy-MM-dd date;
     * 125000 ms ago gives 2 minutes. A future time has negative distance and lands in the first
     * bucket.
     */
    public static String formatTimeAgo(long time) {
        long now = System.currentTimeMillis();
        long distance = now - time;
        if (distance < 60000) {
            return "刚刚"; // 1分钟内
        } else if (distance < 3600000) {
            return String.format("%d分钟前", distance / 60000); // 1小时内 1h = 60min
        } else if (distance < 86400000) {
            // 24小时内
            return String.format("%d小时前", distance / 3600000);
        } else {
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        }
    }

    /**
     * count 120 with max 99 gives "99+"; a count equal to max shows as is.
     */
    public static String formatCount(int count, int max) {
        if (count > max) {
            return max + "+";
        } else {
            return "" + count;
        }
    }

    public String getUserId() {
        // the logged-in user is kept by SDK; mUserId is never set
        return SDK.getInstance().getUserId();
    }

    /**
     * Makes the root and directory folders, then an empty <name>.jpg; returns null after a toast
     * if storage is not emulated or creation throws IOException.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static File createImageFile(Context context, String root, String directory, String name) {
        if (Environment.isExternalStorageEmulated()) {
            File rootPath = context.getExternalFilesDir(root);
            //check root path exist
            if (!rootPath.exists()) {
                rootPath.mkdirs();
            }

            //check directory exist
            if (!TextUtils.isEmpty(directory)) {
                rootPath = new File(rootPath, directory);
                if (!rootPath.exists()) {
                    rootPath.mkdirs();
                }
            }
            File file = new File(rootPath, name + ".jpg");

            try {
                //create file
                if (!file.exists()) {
                    file.createNewFile();
                }
                return file;

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ToastHelper.showLongToast(context, context.getString(R.string.lion_toast_community_sdcard_unavailable));
        return null;
    }



    public static File createCameraFile(Context context, String name) {
        return createImageFile(context, Environment.DIRECTORY_PICTURES, "camera", name);
    }

    public static void startCamera(Activity activity, File cameraFile) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android 7 a file address may not leave the app; the camera gets a content
            // address from the FileProvider instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", cameraFile)
                    : Uri.fromFile(cameraFile));
            // The caller's result handler must match code 10; a failure to start the camera is
            // swallowed.
            activity.startActivityForResult(intent, 10);
        } catch (Exception e) {
        }
    }

    public static boolean checkSubjectLength(TextView tv) {
        boolean result = true;
        int len = tv.getText().length();
        // Under 15 characters fails; no upper limit here.
        if (len < 15) {
            String errMsg = tv.getResources().getString(R.string.lion_toast_community_post_subject_content_length);
            showHint(tv, errMsg, Color.RED);
            result = false;
        }
        return result;
    }

    public static boolean checkTitleLength(TextView tv) {
        boolean result = true;
        int len = tv.getText().length();
        // Valid lengths are 8 to 25 inclusive.
        if (len < 8 || len > 25) {
            String errMsg = tv.getResources().getString(R.string.lion_toast_community_post_subject_title_length);
            showHint(tv, errMsg, Color.RED);
            result = false;
        }
        return result;
    }

    /**
     * 在编辑框获取焦点，并显示提示信息
     */
    private static void showHint(TextView et, String hint, int color) {
        ToastHelper.showShortToast(et.getContext(), hint);
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        // The color set here stays until a caller changes it.
        et.setTextColor(color);
    }

}
