/*
 * Holds child fragments as tabs. initViews takes the child fragment manager and calls
 * addFragments. setCurrentFragment deselects the previous index before selecting the new one.
 */
package com.garnorio.ccpay.fragment.base;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * 标签
 */
public abstract class TabFragment extends LoadingFragment {

    // 管理器
    protected FragmentManager mFragmentManager;
    // 标签索引
    private int mIdx = -1;

    @Override
    protected void initViews(View rootView) {
        mFragmentManager = getChildFragmentManager();

        addFragments();
    }

    public void setCurrentFragment(int idx) {
        // 取消选中旧的
        if (mIdx != idx) {
            // The first call passes -1 as the old index, so setSelection must accept -1. Choosing
            // the same index again skips the deselect and selects it again.
            setSelection(mIdx, false);

        }
        this.mIdx = idx;

        // 选中新的
        setSelection(mIdx, true);
    }

    public abstract void addFragments();

    @Override
    protected void onReleaseContent() {
        // The manager is dropped before onReleasePages runs.
        mFragmentManager = null;

        onReleasePages();
    }

    protected abstract void onReleasePages();

    // 设置选中
    protected abstract void setSelection(int idx, boolean selection);

    public int getCurrentItem() {
        return mIdx;
    }
}
