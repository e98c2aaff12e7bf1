/*
 * Adds a loading footer to the list. The footer is inflated and attached when the list view is
 * created, and its spinner state doubles as a loading flag for subclasses. On release it is taken
 * off the list before subclasses release their own parts.
 */
package com.garnorio.ccpay.fragment.base;

import android.widget.ListView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.FooterView;

public abstract class FooterListFragment extends ListFragment {


    private FooterView footerView;


    @Override
    protected void onListViewCreated(ListView listView) {
        footerView = (FooterView) ViewInflater.inflate2(activity, R.layout.lion_layout_listview_footerview);
        // ListFragment.initViews calls this hook before setAdapter, which older platform versions
        // require for addFooterView.
        listView.addFooterView(footerView);
        // Starts idle, so the first bottom scroll can begin a load.
        footerView.showLoading(false);
    }


    /**
     * 设置是否显示元素加载进度条
     *
     * @param isLoading
     */
    public void setFooterLoading(boolean isLoading) {
        if (footerView != null) {
            footerView.showLoading(isLoading);
        }
    }

    /**
     * @return 元素加载进度条是否加载中
     */
    protected boolean isFooterLoading() {
        // Reports false when there is no footer, before creation or after release.
        return (footerView != null) ? footerView.isLoading() : false;
    }

    @Override
    protected final void onReleaseList() {
        // Runs before ListFragment nulls listView, so the footer can still be removed from the
        // list.
        removeFooterView(footerView);
        footerView = null;

        onReleaseFooter();
    }

    protected abstract void onReleaseFooter();
}
