/*
 * Static helpers that hand work to other apps through intents: launching a package, installing an
 * APK, opening URLs and messaging-app deep links, and copying text. They also read an app id and a
 * developer key from the manifest meta-data. installApk first calls grantExecutePermission, which
 * chmods the file and each parent inside the app's files dir so another app can read it. launchApp
 * and the two deep-link helpers return whether startActivity went through; the deep-link helpers
 * also tell the user through ToastHelper when it fails.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import android.support.v4.content.FileProvider;

import com.garnorio.ccsdkbase.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * App管理类
 */
public class AppHelper {

    /**
     * 启动App
     *
     * @param context
     * @param packageName 包名
     * @return 启动成功与否
     */
    public static boolean launchApp(Context context,
                                    String packageName) {
        boolean isSuccess = false;
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, so the method returns false without starting anything.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (null != intent) {
            // NEW_TASK is needed because context may be an application or service context rather
            // than an Activity; setFlags replaces any flags already on the launch intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 安装App
     *
     * @param context
     * @param filePath
     */
    public static void installApk(Context context,
                                  String filePath) {
        try {
            // Runs before the intent is built so the installer can read a file stored under
            // getFilesDir; paths outside that dir are left as they are.
            grantExecutePermission(context, filePath);
            File apkFile = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apkFile);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                //Granting Temporary Permissions to a URI
                List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // Every activity that can resolve the intent gets an explicit grant on the content
                // URI, in addition to the grant flags added to the intent itself.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            } else {
                // Below N a plain file URI is still accepted by the installer.
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android" +
                        ".package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing provider or no installer activity, is only logged;
            // the caller gets no result.
            Log.v("TAG", "app manager " + e.toString());
        }
    }

    /**
     * 对内部存储中的文件及其上级目录逐级放开权限
     */
    public static void grantExecutePermission(Context mContext, String apkPath) {
        // Recursion ends once the path no longer starts with the files dir. For example,
        // files/a/b.apk chmods b.apk, then a, then files itself, and stops at the package dir
        // above it.
        String internal = mContext.getFilesDir().getAbsolutePath();
        if (apkPath.startsWith(internal)) {
            try {
                // The array form passes the path as one argument, so spaces in it are not split;
                // 755 gives read and execute to all users.
                Process process = Runtime.getRuntime().exec(new String[]{"chmod", "755", apkPath});
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers up the stack can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                } finally {
                    // destroy runs in finally, so the process is released even when the wait was
                    // interrupted.
                    process.destroy();
                }
                String parentPath = new File(apkPath).getParent();
                grantExecutePermission(mContext, parentPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 打开浏览器
     *
     * @param context
     * @param url
     */
    public static void openUrl(Context context,
                               String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // Any failure, for example no activity that handles the URL, is caught and ignored.
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 获取AppId
     *
     * @param context
     * @return
     */
    public static int getAppId(Context context) {
        int appId = 0;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // "lion_app_id" is preferred; getInt returns 0 when the key is absent, which triggers
            // the fallback to "app_id". The result is 0 if neither key is set.
            appId = appInfo.metaData.getInt("lion_app_id");
            if (appId == 0) {
                appId = appInfo.metaData.getInt("app_id");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取DeveloperKey
     *
     * @param context
     * @return
     */
    public static String getDeveloperKey(Context context) {
        String developerKey = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same fallback order as getAppId. "developer_key" is read only when the preferred key
            // is null or empty, and the result is null if neither key exists.
            developerKey = appInfo.metaData.getString("lion_developer_key");
            if (TextUtils.isEmpty(developerKey)) {
                developerKey = appInfo.metaData.getString("developer_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return developerKey;
    }

    /**
     * 判断Context的Activity是否已经关闭
     * 因为存在Context不是Activity的情况所以需要判断类型后调用
     *
     * @param context
     * @return
     */
    public static boolean isActivityFinishing(Context context) {
        boolean finishing = false;
        // Non-Activity contexts are always reported as not finishing.
        if (context instanceof Activity) {
            finishing = ((Activity) context).isFinishing();
        }
        return finishing;
    }


    /**
     * 唤起QQ打开二维码链接
     *
     * @param context
     * @param url 完整的mqqopensdkapi链接，或拼接到模板链接之后的key
     * @return 唤起成功与否
     */
    public static boolean openQqAgent(Context context, String url) {
        boolean result = true;
        Intent intent = new Intent();
        // A full link that starts with the scheme is used as is; any other value is treated as a
        // key and appended, unescaped, to the end of the template link.
        if(url.startsWith("mqqopensdkapi")){
            intent.setData(Uri.parse(url));
        }else{
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            // startActivity throws when no installed app handles the scheme; then a long toast is
            // shown and false is returned.
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
            ToastHelper.showLongToast(context, "如果未能正常调起，请确保您手机里安装了QQ~");
            result = false;
        }
        return result;
    }

    /**
     * 调用QQ进入用户聊天
     */
    public static boolean openQqWpaChat(Context context, String openQq) {
        boolean result = true;
        // openQq is appended to the link without encoding.
        String url="mqqwpa://im/chat?chat_type=wpa&uin="+openQq;
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try{
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
            ToastHelper.showLongToast(context, "如果未能正常调起，请确保您手机里安装了QQ~");
            result = false;
        }
        return result;
    }


    /**
     * 复制字符串到粘贴板
     *
     * @param context
     * @param text
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        // android.content.ClipboardManager and ClipData exist from API 11; older versions fall
        // back to the text clipboard service.
        if (Build.VERSION.SDK_INT >= 11) {
            ClipboardManager clipboader = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", text);
            clipboader.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboader = (android.text.ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboader.setText(text);
        }
        // The confirmation toast formats the copied text into the lion_text_copy string resource.
        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.lion_text_copy, text), Toast.LENGTH_LONG).show();
    }
}
