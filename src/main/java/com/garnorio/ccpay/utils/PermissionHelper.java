/*
 * Runs the runtime-permission flow for an Activity. requestPermissions stores the request code and
 * listener, reports success at once if everything is already granted, and otherwise asks the
 * system. The Activity must then pass its onRequestPermissionsResult call here. On denial the
 * listener gets onFail, and a tip dialog is shown unless the listener declines it. The dialog's
 * confirm opens the app's settings page and its cancel reports onCancel. Only one request code and
 * one listener are held at a time, so a newer request replaces the older one.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.dialog.NoticeDialog2;
import com.garnorio.ccsdk.OnPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * Code of the most recent request; results that arrive with any other code are ignored.
     */
    private int requestCode;

    /**
     * Package-visible so CancelPermissionClickListener can call it; replaced on each
     * requestPermissions call and may be null.
     */
    OnPermissionsListener mOnPermissionsListener;

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(Activity host, String[] permissions, int requestCode, OnPermissionsListener onPermissionsListener) {
        this.requestCode = requestCode;
        this.mOnPermissionsListener = onPermissionsListener;
        // hasPermissions returns true below Android M, so older devices go straight to onSuccess
        // and never reach the M-only Activity.requestPermissions call.
        if (hasPermissions(host, permissions)) {
            if (mOnPermissionsListener != null) {
                Logger.infoWithTag("requestPermission onSuccess requestCode:" + requestCode);
                mOnPermissionsListener.onSuccess(requestCode);
            }
        } else {
            //权限没有授权，需要获取权限
            List<String> unGrantedPermissions = getDeniedPermissions(host, permissions);
            //进行权限请求，此处才会弹出请求框
            host.requestPermissions(unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), requestCode);
        }
    }

    /**
     * 获取当前还没有被授予的权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // A permission is listed when it is not granted, or when the system says a rationale
            // should be shown for it.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED || activity.shouldShowRequestPermissionRationale(permission)) {
                deniedPermissions.add(permission);
            }
        }
        // Because hasPermissions returned false, at least one entry is ungranted, so the list
        // handed to the system is never empty.
        return deniedPermissions;
    }

    /**
     * 判断权限是否授予
     *
     */
    private boolean allGranted(int[] grantResults) {
        // An empty result array means the request was cancelled, so it does not count as granted.
        if (grantResults.length == 0) {
            return false;
        }
        // A single denied entry fails the whole set, e.g. {GRANTED, DENIED} gives false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否已经有权限
     */
    public static boolean hasPermissions(Context context, String[] perms) {
        // Below M, permissions are granted at install, so the loop is skipped and the result is
        // true; an empty perms array also gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String perm : perms) {
                boolean hasPerm = (context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
                if (!hasPerm) {
                    return false;
                }
            }
        }
        return true;
    }

    //打开应用详情设置页面
    final void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app.
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        // 1199 is the request code that comes back to the Activity's onActivityResult when the
        // settings screen closes.
        activity.startActivityForResult(intent, 1199);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results for other codes are ignored, so the Activity may forward every result here.
        if (requestCode == this.requestCode) {
            if (allGranted(grantResults)) {
                if (mOnPermissionsListener != null) {
                    Logger.infoWithTag("requestPermission onSuccess requestCode:" + requestCode);
                    mOnPermissionsListener.onSuccess(requestCode);
                }
            } else {
                if (mOnPermissionsListener != null) {
                    Logger.infoWithTag("requestPermission onFail requestCode:" + requestCode);
                    mOnPermissionsListener.onFail(requestCode);
                }
                String tip = null;
                if (mOnPermissionsListener != null) {
                    // The listener's own tip takes priority. When it is empty, a built-in text is
                    // chosen only for a single camera or read-storage permission; otherwise tip
                    // stays empty and showPermissionDialog uses its generic message.
                    tip = mOnPermissionsListener.getPermissionTip();
                    if (TextUtils.isEmpty(tip)) { // 自动获取提示语言
                        if (permissions.length == 1) {
                            if (Manifest.permission.CAMERA.equals(permissions[0])) {
                                tip = "为了不影响您正常使用相关功能，请点击确定按钮进行“拍照”权限授权。";
                            } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                                tip = "为了不影响您正常使用相关功能，请点击确定按钮进行“读取存储”权限授权。";
                            }
                        }
                    }
                }
                // With no listener the dialog is always shown; otherwise onShowTipDialog decides.
                if (mOnPermissionsListener == null || mOnPermissionsListener.onShowTipDialog()) {
                    showPermissionTipDialog(activity, tip);
                }
            }
        }
    }

    private void showPermissionTipDialog(Activity activity, String tip) {
        // Confirm opens the app settings page; cancel reports onCancel to the listener.
        showPermissionDialog(activity, tip, new OpenSettingsClickListener(this, activity), new CancelPermissionClickListener(this));
    }

    /**
     * Builds and shows a two-button NoticeDialog2; both buttons dismiss the dialog after running
     * their own action.
     */
    public static void showPermissionDialog(final Activity host, String message, final View.OnClickListener sureClickListener, final View.OnClickListener cancelListener) {
        String content = message;
        // A null or empty message falls back to a generic prompt.
        if (TextUtils.isEmpty(content)) {
            content = "当前应用需开此权限才可使用。请点击确定按钮进行权限授权！";
        }
        NoticeDialog2 dialog = new NoticeDialog2(host);
        dialog.setTitle("提示");
        dialog.setContent(content);
        dialog.setSureText("确定");
        dialog.setSureListener(new DialogConfirmClickListener(sureClickListener, dialog));
        dialog.setCloseText("取消");
        // The close button runs only cancelListener before dismissing.
        dialog.setCloseListener(new DialogDualClickListener(sureClickListener, cancelListener, dialog));
        dialog.show();
    }
}
