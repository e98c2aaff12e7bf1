/*
 * Hosts a WebView page for the URL given to setUrl and loads it in loadData, with request headers
 * when getHeaders supplies them. initViews enables JavaScript, installs PageWebViewClient and
 * PageChromeClient, and registers both JavaScript bridges. The bridges call back into this
 * fragment for posting tasks, dialogs and the download id. One NoticeDialog2 at a time serves
 * JavaScript alerts and confirms, and onReleaseContent dismisses it and destroys the WebView.
 */
package com.garnorio.ccpay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.dialog.NoticeDialog2;
import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.utils.DeviceInfo;

import java.util.Map;

/**
 * 加载网页的页面
 */
@SuppressLint("SetJavaScriptEnabled") public class WebViewFragment extends LoadingFragment {
    protected String url;
    protected WebSettings webSettings;
    /**
     * Optional; PageWebViewClient tells it of each resource load, and onReleaseContent clears it.
     */
    protected PageResourceListener pageListener;
    /**
     * When true, initData shows the content view at once instead of waiting for onPageFinished.
     */
    protected boolean reloadOnInit;
    /**
     * The dialog that showConfirmDialog currently shows, or null.
     */
    protected NoticeDialog2 loadingDialog;
    protected WebView mWebView;
    /**
     * Id of the latest DownloadManager request that DownloadTask queued, compared against
     * completion broadcasts; -1 until one is queued.
     */
    protected long downloadId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_webview;
    }

    @Override
    protected int getContentViewId() {
        return R.id.lion_layout_webview;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View contentView) {
        mWebView = (WebView) contentView.findViewById(R.id.lion_layout_webview);
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100); // 固定为100，避免字体跟随系统字体大小缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        mWebView.setWebViewClient(new PageWebViewClient(this));
        mWebView.setWebChromeClient(new PageChromeClient(this));

        // 解决addJavascriptInterface引起的远程代码执行漏洞
        if (DeviceInfo.getInstance(activity).sdkVersion >= 11
                && DeviceInfo.getInstance(activity).sdkVersion <= 18) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // Page scripts reach these objects as window.CcplayActivityJs and window.ccpayJs, starting
        // from the next page load.
        addJavascriptInterface(new WebCcPlayJsBridge(this), "CcplayActivityJs");
        addJavascriptInterface(new WebCcPayJsBridge(this), "ccpayJs");

        mWebView.setDownloadListener(new WebDownloadListener(this));
    }

    public void showJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert's JsResult is confirmed at once, so the page continues while the dialog, which
        // gets no button listeners, is still shown.
        showConfirmDialog("", message, null, null);
        result.confirm();
    }

    public void showJsConfirm(WebView view, String url, String message, JsResult result) {
        // The JsResult stays pending until ConfirmClickListener or CancelClickListener resolves
        // it.
        showConfirmDialog("", message, new ConfirmClickListener(this, result), new CancelClickListener(this, result));
    }

    public void onPageLoaded(WebView view, String url) {
        showContent();
    }

    @SuppressLint("JavascriptInterface") public void addJavascriptInterface(Object jsObject, String interfaceName) {
        if (mWebView != null) {
            // Does nothing before initViews has found the WebView or after it has been released.
            mWebView.addJavascriptInterface(jsObject, interfaceName);
        }
    }

    public boolean shouldOverrideUrl(WebView view, String url) {
        // Returning false makes PageWebViewClient fall back to the default handling; a subclass
        // can return true to take over a URL.
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        if (reloadOnInit) {
            showContent();
        }
    }

    @Override
    protected void loadData(Context context) {
        // With no URL set nothing is loaded; getHeaders lets a subclass add request headers.
        if (url != null) {
            if (getHeaders() != null) {
                mWebView.loadUrl(url, getHeaders());
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    protected Map getHeaders() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // WebView可后退时优先后退
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onBackPressed();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReloadOnInit(boolean reloadOnInit) {
        this.reloadOnInit = reloadOnInit;
    }

    public void showConfirmDialog(String title, String content, View.OnClickListener submitListener, View.OnClickListener cancelListener) {
        // dismissDialog clears loadingDialog, so the null check below always passes, and each call
        // replaces any open dialog with a new one.
        dismissDialog();
        if (loadingDialog == null) {
            loadingDialog = new NoticeDialog2(activity);
            loadingDialog.setTitle(title);
            loadingDialog.setContent(content);
            loadingDialog.setSureListener(submitListener);
            loadingDialog.setCloseListener(cancelListener);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onReleaseContent() {
        // The dialog is closed first so that no pending confirm stays on screen after release.
        dismissDialog();

        pageListener = null;
        if (mWebView != null) {
            // Loading stops and child views are removed before destroy. Nulling mWebView makes
            // onBackPressed and addJavascriptInterface skip it afterwards.
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.setVisibility(View.GONE);
            mWebView.destroy();
            mWebView = null;
        }
        webSettings = null;
        url = null;
    }
}
