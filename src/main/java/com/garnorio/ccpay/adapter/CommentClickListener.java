/*
 * Handles a tap on a comment row. It asks the owning CommentListAdapter to show that comment's
 * actions, passing the formatted floor label as both content and name, the comment author's id,
 * isSelf set to true and the comment's deleted flag.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.pay.sdk.lion.R;

/**
 * 评论内容
 */
class CommentClickListener implements View.OnClickListener {
     final CommentListAdapter adapter;
     final CommentTarget comment;

    CommentClickListener(CommentListAdapter context, CommentTarget target) {
        this.adapter = context;
        this.comment = target;
    }

    @Override
    public void onClick(View v) {

        adapter.showCommentActions(adapter.mContext.getString(R.string.lion_text_community_comment_floor, comment.floor), comment.commentId, comment.user.userId, adapter.mContext.getString(R.string.lion_text_community_comment_floor, comment.floor), true, comment.deleted);
    }
}
