/*
 * Each click flips the adapter's sortByTime flag, updates the header label and its selected state
 * to match, then passes the new value to the page's listener.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 切换评论排序（按时间 / 按热度），并通知页面重新加载
 */
class CommentSortListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final Context context;
    final TextView textView;

    CommentSortListener(CommentListAdapter adapter, Context context, TextView textView) {
        this.adapter = adapter;
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The flag is kept on the adapter, so any listener built for the same adapter reads and
        // flips the same value.
        adapter.sortByTime = !adapter.sortByTime;
        textView.setText(context.getString(adapter.sortByTime ? R.string.lion_text_community_comment_sort_by_time
                : R.string.lion_text_community_comment_sort_by_num));
        // The selected state is the visual marker for time order: true while sorting by time.
        textView.setSelected(adapter.sortByTime);
        if (adapter.commentListener != null) {
            adapter.commentListener.onCommentSortChanged(adapter.sortByTime);
        }
    }
}
