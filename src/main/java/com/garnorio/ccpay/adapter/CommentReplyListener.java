/*
 * Receives a reply action from a comment layout and forwards it to the adapter's
 * showCommentActions. It passes the comment's floor label, the replied-to user, and isSelf, which
 * is true when that user wrote the comment.
 */
package com.garnorio.ccpay.adapter;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.utils.CommentActionListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * 回复内容
 */
class CommentReplyListener implements CommentActionListener {
     final CommentListAdapter adapter;
     final CommentTarget comment;

    CommentReplyListener(CommentListAdapter context, CommentTarget target) {
        this.adapter = context;
        this.comment = target;
    }

    @Override
    public void onCommentAction(String content, String replyUserId, String replyName) {
        adapter.showCommentActions(adapter.mContext.getString(R.string.lion_text_community_comment_floor, comment.floor), comment.commentId, replyUserId, replyName, replyUserId.equals(comment.user.userId), comment.deleted);
    }
}
