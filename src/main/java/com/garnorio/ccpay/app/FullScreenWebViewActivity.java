/*
 * Reuses the parent web view screen but hides its action bar once the parent's initData has run;
 * the remaining overrides just pass through to the parent.
 */
package com.garnorio.ccpay.app;

import android.view.View;

public class FullScreenWebViewActivity extends WebViewActivity {

    @Override
    protected void initConfig() {
        super.initConfig();
    }

    @Override
    protected void initData() {
        super.initData();


        setActionBarLayoutVisibility(View.GONE);
    }

    @Override
    public void setActionBarLayoutVisibility(int visibility) {
        super.setActionBarLayoutVisibility(visibility);

    }
}
