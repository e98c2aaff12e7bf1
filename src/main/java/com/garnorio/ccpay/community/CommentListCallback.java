/*
 * Handles one page of replies for the reply list: the list in the result's second field is
 * appended to the fragment and shown, and the footer loading flag is cleared when the request
 * finishes.
 */
package com.garnorio.ccpay.community;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

/** 加载列表的回调接口 */
class CommentListCallback extends HttpCallback {

    /** 目标实例 */
    final CommunityReplyListFragment owner;

    CommentListCallback(CommunityReplyListFragment owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        ApiResult requestResult = (ApiResult) result;
        List comments2 = (List) requestResult.second;
        owner.addItems(comments2);
        owner.notifyDataSetChanged();

        // A page of other than 10 replies is taken as the last one, so scrolling stops asking for
        // more.
        if (10 != comments2.size()) {
            owner.disableScrollListener();
        }
    }

    @Override
    public void onFinish() {
        owner.setFooterLoading(false);
    }
}
