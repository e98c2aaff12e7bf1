/*
 * Handles the first page of a topic search: the results are shown, paging is turned on after a
 * full page, and the empty text or the error view takes the list's place when there is nothing to
 * show.
 */
package com.garnorio.ccpay.community;

import android.text.TextUtils;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

/** 搜索页面的回调接口 */
class TopicSearchCallback extends HttpCallback {

    /** 目标实例 */
    final TopicListFragment owner;

    /** The keyword the request was sent for; a page for an older keyword is dropped. */
    final String keyword;

    TopicSearchCallback(TopicListFragment owner) {
        this.owner = owner;
        this.keyword = owner.keyword;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        // TextUtils.equals also handles a null keyword on either side.
        if (!TextUtils.equals(keyword, owner.keyword)) {
            return;
        }
        ApiResult requestResult = (ApiResult) result;
        List subjectList = (List) requestResult.second;
        owner.addItems(subjectList);
        owner.notifyDataSetChanged();
        if (10 == subjectList.size()) {
            owner.enableScrollListener();
        }
        if(owner.isEmpty()){
            owner.showEmptyText("");
        }else{
            owner.showContent();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (!TextUtils.equals(keyword, owner.keyword)) {
            return;
        }
        owner.showError();
        // Marks the search as sent so that becoming visible again does not repeat it; the retry
        // path through loadData clears the flag first.
        owner.searchRequested = true;
    }
}
