/*
 * Base for pages held in a ViewPager. If the layout has the pager, initViews creates the fragment
 * list, lets addFragments fill it through addFragment, builds the adapter with
 * getHostFragmentManager and listens for page changes. A selected page goes through
 * setCurrentFragment, which deselects the old index and selects the new one. Release runs
 * onReleaseViews first, then detaches the pager and clears the adapter and the fragment list.
 */
package com.garnorio.ccpay.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 页卡
 */
public abstract class PagerFragment extends LoadingFragment implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    private List fragmentList;
    // 当前索引
    private int mIdx = -1;

    @Override
    protected void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.lion_layout_viewpager);
        // Without the pager in the layout nothing is set up: fragmentList stays null, addFragment
        // ignores its argument, and getChildCount and getCurrentItem return -1.
        if (viewPager != null) {
            // Must exist before addFragments, which adds into it.
            fragmentList = new ArrayList();
            addFragments();
            pagerAdapter = new FragmentListPagerAdapter(getHostFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(this);
            // The limit equals the page count, so all pages stay alive; with 3 fragments the limit
            // is 3.
            viewPager.setOffscreenPageLimit(fragmentList.size());
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Only selection is handled; the final scroll callbacks do nothing.
        setCurrentFragment(position);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    public abstract FragmentManager getHostFragmentManager();

    /**
     * 设置选中
     *
     * @param position
     */
    protected void setCurrentFragment(int position) {
        // 取消选中旧的
        if (mIdx != position) {
            // The first call passes -1 as the old index; reselecting the current index skips the
            // deselect.
            setSelection(mIdx, false);

        }
        this.mIdx = position;

        // 选中新的
        setSelection(mIdx, true);
    }

    public abstract void addFragments();

    protected final void addFragment(Fragment fragment) {
        // Calls outside the addFragments step of initViews, or after release, are ignored.
        if (fragmentList != null) {
            fragmentList.add(fragment);
        }
    }

    protected final int getChildCount() {
        return (fragmentList != null) ? fragmentList.size() : -1;
    }

    protected final void setCurrentItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    protected final int getCurrentItem() {
        return (viewPager != null) ? viewPager.getCurrentItem() : -1;
    }

    @Override
    protected final void onReleaseContent() {
        // Subclass views are released first, while the pager still exists.
        onReleaseViews();

        if (viewPager != null) {
            viewPager.removeAllViews();
            // The listener is removed so the pager no longer calls into this fragment.
            viewPager.setOnPageChangeListener(null);
            viewPager = null;
        }
        pagerAdapter = null;
        if (fragmentList != null) {
            fragmentList.clear();
            fragmentList = null;
        }
    }

    protected abstract void onReleaseViews();

    // 设置选中
    protected abstract void setSelection(int position, boolean b);
}
