/*
 * Generic page callback for PagedListFragment that appends each page and turns paging on or off
 * depending on whether the page was full.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

/**
 * 中文名：列表接口反馈接口
 */
class ListLoadCallback extends HttpCallback {

    final PagedListFragment fragment;
    // 分页页数
    final int pageIndex;

    ListLoadCallback(PagedListFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(Object obj) {
        // Results that arrive after the screen has started closing are dropped.
        if (fragment.isFinishing()) {
            return;
        }
        ApiResult apiResult = (ApiResult) obj;
        List items = (List) apiResult.second;
        fragment.addItems(items);
        fragment.notifyDataSetChanged();
        // A page of exactly 10 items enables loading more; any other size, for example 7, marks
        // the last page and disables it.
        if (10 == items.size()) {
            fragment.enableScrollListener();
        } else {
            fragment.disableScrollListener();
        }
        if (fragment.isEmpty()) {
            fragment.showEmptyText("");
        } else {
            fragment.showContent();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        // Only a first-page failure swaps the list for the error view; a later-page failure keeps
        // the items already shown.
        if (pageIndex == 1) {
            fragment.showError();
        }
    }

    @Override
    public void onFinish() {
        // The footer loader is cleared only for pages after the first.
        if (pageIndex > 1) {
            fragment.setFooterLoading(false);
        }
    }
}
