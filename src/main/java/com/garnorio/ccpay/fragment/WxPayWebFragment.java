package com.garnorio.ccpay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 中文名：微信支付WEB界面
 */
public class WxPayWebFragment extends WebViewFragment {

    /**
     * Set by setPayResultListener and cleared in onReleaseContent; PayResultPoster checks it for
     * null before use.
     */
    PayResultListener payResultListener;

    @Override
    public void setUrl(String url) {
        super.setUrl(url);
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // 添加一个JS接口
        addJavascriptInterface(new WxPayJsBridge(WxPayWebFragment.this), "weixinPayListener");
    }

    @Override
    public void onReleaseContent() {
        super.onReleaseContent();
        payResultListener = null;
    }

    @Override
    protected Map getHeaders() {
        // Header map returned to the base class, holding a fixed Referer.
        Map headMap = new HashMap();
        headMap.put("Referer", "http://merchant.example");
        return headMap;
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        Logger.infoWithTag(url);
        boolean handled = false;
        if (url != null && url.startsWith("weixin://")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.showShortToast(view.getContext(), "无法打开微信，请确认已安装微信");
            }
            // Returns true for these even when launching fails, so the web view does not load
            // them; all other addresses return false.
            handled = true;
        }
        return handled;
    }

    @Override
    public void onPageLoaded(WebView webView, String s) {

    }

    /**
     * 设置支付结果监听器
     */
    public void setPayResultListener(PayResultListener listener) {
        this.payResultListener = listener;
    }
}
