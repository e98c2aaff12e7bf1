/*
 * Base for the SDK's screens: an action bar (lion_layout_actionbar_normal) over the subclass
 * layout. onCreate runs initConfig, builds the views, then initViews_BaseTitleFragmentActivity,
 * addActionbarMenus, addFragments, initData and loadData in that order. Back in the bar goes to
 * onBackAction, which behaves like the back key; menu items go to onMenuAction.
 */
package com.garnorio.ccpay.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.actionbar.ActionbarNormalLayout;
import com.garnorio.ccpay.widget.actionbar.OnActionBarMenuAction;
import com.garnorio.pay.sdk.lion.R;

public abstract class BaseTitleFragmentActivity extends FragmentActivity implements OnActionBarMenuAction {

    protected Context mContext;
    protected FragmentManager mFragmentManager;
    // 标题栏
    protected ActionbarNormalLayout mActionbarBasic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView below, because Android rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets mContext and mFragmentManager, which the later steps use. An override that skips
        // super leaves them null, and loadData then gets a null context.
        initConfig();

        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        mActionbarBasic = (ActionbarNormalLayout) ViewInflater.inflate2(this, R.layout.lion_layout_actionbar_normal);
        mActionbarBasic.setOnActionBarMenuAction(this);
        rootView.addView(mActionbarBasic, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View contentView = ViewInflater.inflate2(this, getLayoutId());
        // Height 0 with weight 1 lets the subclass layout fill all the height the bar leaves.
        rootView.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(rootView);

        // Order matters: views exist before menus are added to the bar, fragments are added before
        // initData, and loadData runs last with mContext.
        initViews_BaseTitleFragmentActivity();
        addActionbarMenus();
        addFragments();
        initData();
        loadData(mContext);
    }

    protected void initConfig() {
        mContext = this;
        mFragmentManager = getSupportFragmentManager();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews_BaseTitleFragmentActivity();

    public void addActionbarMenus() {
    }

    protected void addFragments() {
    }

    protected void initData() {
    }

    protected void loadData(Context context) {
    }

    /**
     * Call only after onCreate has built the bar and before onDestroy, since mActionbarBasic is
     * used here without a null check.
     */
    public final void addMenuItem(View menuItem) {
        mActionbarBasic.addMenuItem(menuItem);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The bar is null after onDestroy, so the title is then only passed to the framework.
        if (mActionbarBasic != null) {
            mActionbarBasic.setTitle(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and goes through the CharSequence overload, so the bar also
        // gets the title.
        setTitle(getString(titleId));
    }

    public void setActionBarLayoutVisibility(int visibility) {
        if (mActionbarBasic != null) {
            mActionbarBasic.setVisibility(visibility);
        }
    }

    @Override
    public void onBackAction() {
        // Routes the bar's back button to onBackPressed, so subclass overrides of onBackPressed
        // also apply to it.
        onBackPressed();
    }

    @Override
    public void onMenuAction(int menuId) {
    }

    protected abstract void release_BaseTitleFragmentActivity();

    @Override
    protected void onDestroy() {
        // Subclass release runs after the framework's onDestroy. The bar's listener is then
        // detached and the bar dropped, so setTitle and setActionBarLayoutVisibility become
        // no-ops.
        super.onDestroy();
        release_BaseTitleFragmentActivity();
        if (mActionbarBasic != null) {
            mActionbarBasic.setOnActionBarMenuAction(null);
            mActionbarBasic = null;
        }
    }
}
