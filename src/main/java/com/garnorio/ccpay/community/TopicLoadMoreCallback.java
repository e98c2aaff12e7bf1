/*
 * Appends a further page of topic search results to TopicListFragment and clears its footer
 * loading flag when the request ends.
 */
package com.garnorio.ccpay.community;

import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

/** 加载更多的回调接口 */
class TopicLoadMoreCallback extends HttpCallback {

    /** 目标实例 */
    final TopicListFragment owner;

    /** The keyword the request was sent for; a page for an older keyword is dropped. */
    final String keyword;

    TopicLoadMoreCallback(TopicListFragment owner) {
        this.owner = owner;
        this.keyword = owner.keyword;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        // A page for an older keyword is ignored, e.g. results for "a" that arrive after the user
        // searched "ab".
        if (!TextUtils.equals(keyword, owner.keyword)) {
            return;
        }
        ApiResult requestResult = (ApiResult) result;
        List subjectList = (List) requestResult.second;
        owner.addItems(subjectList);
        owner.notifyDataSetChanged();
        // Any count other than 10 ends paging.
        if (10 != subjectList.size()) {
            owner.disableScrollListener();
        }
    }

    @Override
    public void onFinish() {
        owner.setFooterLoading(false);
    }
}
