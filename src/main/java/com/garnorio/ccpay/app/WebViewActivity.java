/*
 * Hosts one WebViewFragment in the layout's single frame under the base action bar. addFragments
 * gives it the url extra and this activity before committing, and initData then sets the bar
 * title. Each back press is offered to the fragment first.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.WebViewFragment;
import com.garnorio.pay.sdk.lion.R;

/**
 * 网页: shows the "url" extra under the "title" extra. Back goes back in the page's history
 * first.
 */
public class WebViewActivity extends BaseTitleFragmentActivity {

    /**
     * Created in addFragments and cleared on destroy. It is null before and after that, which
     * onBackPressed checks.
     */
    private WebViewFragment webViewFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        webViewFragment = new WebViewFragment();
        webViewFragment.setUrl(getIntent().getStringExtra("url"));
        webViewFragment.onContextReady(this);
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, webViewFragment)
                .commit();
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void onBackPressed() {
        // True from the fragment means it used the key, so the activity stays open.
        if (webViewFragment != null && webViewFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        webViewFragment = null;
    }
}
