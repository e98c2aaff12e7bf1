/*
 * JavaScript object that WebViewFragment registers as CcplayActivityJs. It gives the page window
 * closing, status bar height, install status, toasts and phone binding. Only closeWindow is posted
 * to the fragment; the other methods run on the calling thread.
 */
package com.garnorio.ccpay.fragment;

import android.os.Build;
import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.CcPlayJs;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AppInfoUtils;
import com.garnorio.ccpay.utils.StatusBarHelper;
import com.garnorio.ccpay.utils.ToastHelper;

class WebCcPlayJsBridge extends CcPlayJs {
    final WebViewFragment owner;
    WebCcPlayJsBridge(WebViewFragment outer) {
        owner = outer;
    }

    @JavascriptInterface
    @Override
    public void closeWindow() {
        super.closeWindow();
        owner.post(new CloseWindowTask(this));
    }

    @JavascriptInterface
    @Override
    public int getSystemBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarHelper.getStatusBarHeight(owner.activity);
            // Converts pixels to dp by dividing by display density and truncating, e.g. 63 px at
            // density 2.625 gives 24. Before KitKat the method returns 0.
            return (int) (statusBarHeight / owner.getResources().getDisplayMetrics().density);
        } else {
            return 0;
        }
    }

    @JavascriptInterface
    @Override
    public int downloadStatusCode(String packageName) {
        boolean installed = AppInfoUtils.getPackageInfo(owner.activity, packageName, 0) != null;
        // -2 marks an installed package, and every other status comes from the base class.
        if (installed) {
            // 已安装
            return -2;
        } else {
            return super.downloadStatusCode(packageName);
        }
    }

    @JavascriptInterface
    @Override
    public void toast(String value, int duration) {
        // 0 selects a short toast, and any other value a long one.
        if (duration == 0) {
            ToastHelper.showShortToast(owner.activity, value);
        } else {
            ToastHelper.showLongToast(owner.activity, value);
        }
    }

    @JavascriptInterface
    @Override
    public void commonBindPhone(String string) {
        // The string argument is not used.
        SDK.getInstance().bindPhone(owner.activity);
    }
}
