/*
 * Appends a further page of messages to MessageListFragment and stops paging when a page does not
 * hold exactly ten items. It always clears the footer loading flag when the request finishes.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class MessageNextPageCallback extends HttpCallback {
    final MessageListFragment listFragment;

    MessageNextPageCallback(MessageListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        if (!listFragment.isFinishing()) {
            List list = (List) ((ApiResult) obj).second;
            // 获取到数据后的处理
            listFragment.addItems(list);
            listFragment.notifyDataSetChanged();
            // For example, a page of 7 ends paging, while a full page of 10 keeps it on, so a last
            // full page is followed by one more request.
            if(10 != list.size()) {
                listFragment.disableScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        listFragment.setFooterLoading(false);
    }
}
