/*
 * Pages gifts into a list. The adapter wraps the shared items list, and loadData asks for page 1.
 * Each time the list reaches its bottom while the footer is idle, the footer spinner is turned on
 * and the page numbered by getPageCount is requested; every ListLoadCallback gets the page number
 * it was made for.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.GiftAdapter;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request2.GiftPageRequest;

// 分页获取礼包fragment
public class PagedListFragment extends FooterListFragment {

    @Override
    protected BaseListAdapter createAdapter() {
        return new GiftAdapter(activity, items);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        loadPage(1);
    }

    private void loadPage(int pageNumber) {
        // The page size of 10 matches the size that ListFragment.getPageCount divides by.
        GiftPageRequest request = new GiftPageRequest(activity, pageNumber, 10, new ListLoadCallback(this, pageNumber));
        request.postRequest();

    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // The footer's loading state is the only guard against duplicate requests. onScroll fires
        // again and again at the bottom, and this check lets only the first call through until the
        // footer is cleared.
        if (!isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadNextPage() {
        loadPage(getPageCount());
    }

    @Override
    protected void onReleaseFooter() {
    }
}
