/*
 * A titled page whose body is a ViewPager (getContainerId) of fragments. Pages are added with
 * addPagerFragment and shown after notifyDataSetChanged. A selected page goes through
 * setCurrentFragment, which deselects the old index and selects the new one with setSelection.
 */
package com.garnorio.ccpay.app.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.ccpay.adapter.FragmentListPagerAdapter;

public abstract class BasePagerFragmentActivity extends BaseTitleFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    // 当前索引
    private int mIdx = -1;

    /**
     * Id of the view inside the getLayoutId layout that is cast to ViewPager.
     */
    protected abstract int getContainerId();

    protected abstract void initPagerViews();

    protected void processExtraData() {
    }

    @Override
    protected final void initViews_BaseTitleFragmentActivity() {
        // Runs before the pager is looked up, so a subclass can read intent extras before
        // initPagerViews builds the pages.
        processExtraData();
        viewPager = (ViewPager) findViewById(getContainerId());
        pagerAdapter = new FragmentListPagerAdapter(mFragmentManager, null);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        initPagerViews();
    }

    protected final void addPagerFragment(Fragment fragment) {
        pagerAdapter.addFragment(fragment);
    }

    protected final void notifyDataSetChanged() {
        pagerAdapter.notifyDataSetChanged();
        // The offscreen limit is set to the page count, so every page stays created: with 3 pages
        // the limit is 3.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    protected final void setCurrentItem(int position) {
        // Does nothing once released, when viewPager is null.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    protected void setCurrentFragment(int position) {
        // 取消选中旧的
        if (mIdx != position) {
            setSelection(mIdx, false);
        }
        mIdx = position;
        // 选中新的
        setSelection(mIdx, true);
    }

    protected void setSelection(int position, boolean selected) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page change the pager reports goes through setCurrentFragment.
        setCurrentFragment(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    protected abstract void releasePagerViews();

    @Override
    protected final void release_BaseTitleFragmentActivity() {
        // Subclass cleanup runs while viewPager and pagerAdapter are still set. The listener is
        // removed before the references are dropped.
        releasePagerViews();
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
            viewPager = null;
        }
        pagerAdapter = null;
    }
}
