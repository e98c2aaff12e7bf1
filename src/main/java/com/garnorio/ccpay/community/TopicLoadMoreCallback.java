package com.garnorio.ccpay.community;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

/** 加载更多的回调接口 */
class TopicLoadMoreCallback extends HttpCallback {

    /** 目标实例 */
    final TopicListFragment owner;

    TopicLoadMoreCallback(TopicListFragment owner) {
        this.owner = owner;
    }

    /**
     * A page shorter than 10 topics ends paging.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ApiResult requestResult = (ApiResult) result;
        List subjectList = (List) requestResult.second;
        owner.addItems(subjectList);
        owner.notifyDataSetChanged();
        if (10 != subjectList.size()) {
            owner.disableScrollListener();
        }
    }

    @Override
    public void onFinish() {
        owner.setFooterLoading(false);
    }
}
