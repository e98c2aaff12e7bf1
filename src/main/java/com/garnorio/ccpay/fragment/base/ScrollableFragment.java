/*
 * Base between BaseFragment and the handler/loading/list fragments: the host as a Context, a list
 * scroll listener and a click listener that subclasses fill in, whether more pages remain (none by
 * default), the back key (not handled by default), and the child fragment manager, which the
 * support library in use (r7) does not have, so children share the host's manager.
 */
package com.garnorio.ccpay.fragment.base;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AbsListView;

public abstract class ScrollableFragment extends BaseFragment implements AbsListView.OnScrollListener, View.OnClickListener {

    // 宿主Activity, as a Context
    public Context context;

    @Override
    protected void initConfig() {
        super.initConfig();
        context = activity;
    }

    public boolean hasMoreData() {
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * @return 是否已处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    public FragmentManager getChildFragmentManager() {
        return getFragmentManager();
    }
}
