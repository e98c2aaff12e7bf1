/*
 * Fills MessageListFragment with the first page of messages and picks the screen state. Scroll
 * paging is switched on only when exactly ten items are present, then either the empty text or the
 * content is shown. A failure shows the error state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class MessageFirstPageCallback extends HttpCallback {
    final MessageListFragment listFragment;

    MessageFirstPageCallback(MessageListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        ApiResult apiResult = (ApiResult) obj;
        List list = (List) apiResult.second;
        // 获取到数据后的处理
        listFragment.addItems(list);
        listFragment.notifyDataSetChanged();
        // Ten matches the page size that loadData requests, so a shorter first page means there is
        // nothing more to load.
        if (10 == listFragment.getItemCount()) {
            listFragment.enableScrollListener();
        }
        if (listFragment.isEmpty()) {
            listFragment.showEmptyText(listFragment.getString(R.string.lion_text_system_msg_1));
        } else {
            listFragment.showContent();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        listFragment.showError();
    }
}
