/*
 * Page callback; sortByTime true means sort by time, false by popularity.
 */
package com.garnorio.ccpay.adapter;

/**
 * 评论列表头部：排序方式改变
 */
public interface CommentListener {
    void onCommentSortChanged(boolean sortByTime);
}
