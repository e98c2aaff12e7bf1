/*
 * Help page with an FAQ tab and a feedback tab sharing one frame container. addFragments hands
 * both fragments to TabFragmentSwitcher and selects the FAQ tab, so each fragment gets its context
 * only when its tab is selected.
 */
package com.garnorio.ccpay.app;

import android.view.View;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.FeedbackFragment;
import com.garnorio.ccpay.fragment.HelpListFragment;
import com.garnorio.ccpay.fragment.base.BaseFragment;
import com.garnorio.pay.sdk.lion.R;

/**
 * 帮助: the FAQ tab (HelpListFragment) and the feedback tab (FeedbackFragment).
 */
public class HelpActivity extends BaseTitleFragmentActivity {

    private TabFragmentSwitcher switcher;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_help;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        View[] tabs = {findViewById(R.id.lion_tab_FAQ), findViewById(R.id.lion_tab_feedback)};
        BaseFragment[] fragments = {new HelpListFragment(), new FeedbackFragment()};
        switcher = new TabFragmentSwitcher(mFragmentManager, R.id.lion_layout_framelayout, tabs, fragments);
        // Index 0 is the FAQ tab; the switcher starts with nothing selected (-1), so this call is
        // not skipped as a repeat.
        switcher.select(0);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_help);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        // Dropping the switcher releases its references to the tab views and fragments.
        switcher = null;
    }
}
