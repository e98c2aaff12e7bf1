/*
 * Makes an Activity's status bar translucent or transparent by changing window flags and system UI
 * visibility, picking a Lollipop path or a KitKat path by SDK level; it can also measure the
 * status bar height. The Lollipop translucent path looks up its constants and setStatusBarColor
 * through reflection, so a failed lookup is caught and the remaining steps are skipped. Below
 * KitKat the setters do nothing.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 设置StatusBar帮助类
 */
public class StatusBarHelper {

    /**
     * KitKat及以上透明statusBar
     */
    public static void setTranslucentStatusBar(Activity activity) {
        // Lollipop is checked first because those versions also satisfy the KitKat check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //状态栏透明
            setTranslucentStatusBarLollipop(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //状态栏透明
            setTranslucentStatusBarKitKat(activity, true);
        }
    }

    /**
     * Lollipop及以上透明statusBar
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTranslucentStatusBarLollipop(Activity activity) {
        Window window = activity.getWindow();
        try {
            //添加Flag把状态栏设为可绘制模式
            int FLAG_TRANSLUCENT_STATUS = ReflectUtils.getStaticIntField(WindowManager.LayoutParams.class.getName(), "FLAG_TRANSLUCENT_STATUS");
            // Clearing and then adding the flag leaves FLAG_TRANSLUCENT_STATUS set.
            window.clearFlags(FLAG_TRANSLUCENT_STATUS);
            window.addFlags(FLAG_TRANSLUCENT_STATUS);

            int SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN = ReflectUtils.getStaticIntField(View.class.getName(), "SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN");
            int SYSTEM_UI_FLAG_LAYOUT_STABLE = ReflectUtils.getStaticIntField(View.class.getName(), "SYSTEM_UI_FLAG_LAYOUT_STABLE");
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status
            // bar; this call replaces any other visibility flags on the decor view.
            window.getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE);


            int FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS = ReflectUtils.getStaticIntField(WindowManager.LayoutParams.class.getName(), "FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS");
            // The window must draw system bar backgrounds for the status bar color set below to
            // take effect.
            window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int colorInt = 0;
            Class<?> clazz = Window.class;
            Method method = clazz.getDeclaredMethod("setStatusBarColor", int.class);
            // Invokes setStatusBarColor with 0, a fully transparent color; if the method lookup
            // throws, the flags set above stay in place.
            method.invoke(window, colorInt);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }


    /**
     * KitKat及以上透明statusBar
     *
     * @param activity
     * @param on       true:状态栏透明；false:状态栏恢复正常
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBarKitKat(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        try {
            //添加Flag把状态栏设为可绘制模式
            int FLAG_TRANSLUCENT_STATUS = ReflectUtils.getStaticIntField(WindowManager.LayoutParams.class.getName(), "FLAG_TRANSLUCENT_STATUS");
            final int systemUiVisibility = FLAG_TRANSLUCENT_STATUS;
            final int bits = systemUiVisibility;
            // on sets only the translucent bit and off clears only that bit, so other window flags
            // are kept; setAttributes is what makes the window apply the changed params.
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    /**
     * 获得状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight;
        try {
            // Reads the platform's internal status_bar_height dimen id by reflection and resolves
            // it to pixels through this context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = (Integer) clazz.getField("status_bar_height").get(object);
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when reflection fails: for an Activity, the top of the decor view's visible
            // display frame is used; any other context gets 0.
            if (context instanceof Activity) {
                Rect rect = new Rect();
                ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                statusBarHeight = rect.top;
            } else {
                statusBarHeight = 0;
            }
        }
        return statusBarHeight;
    }

    /**
     * 任意版本透明statusBar
     */
    public static void setTransparentStatusBar(Activity activity) {
        // Same version split as setTranslucentStatusBar, but Lollipop and later take the fully
        // transparent variant; KitKat still gets only the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //状态栏透明
            setTransparentStatusBarLollipop(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //状态栏透明
            setTranslucentStatusBarKitKat(activity, true);
        }
    }

    /**
     * Lollipop及以上透明statusBar
     */
    public static void setTransparentStatusBarLollipop(Activity activity) {
        // Repeats the caller's version check, so calling this method directly on an older version
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Unlike the translucent variant, FLAG_TRANSLUCENT_STATUS is cleared here, so the
            // transparent color set below is shown as is.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LIGHT_STATUS_BAR asks for dark status bar icons; LAYOUT_STABLE is not set here,
            // unlike the reflective path.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            );
        }
    }

}
