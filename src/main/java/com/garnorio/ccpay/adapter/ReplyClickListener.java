/*
 * Handles a tap on a reply's content view by forwarding the reply's comment id, user id and user
 * name to the adapter's reply callback.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectCommentReplyBean;

/**
 * 评论内容
 */
class ReplyClickListener implements View.OnClickListener {

     final ReplyListAdapter adapter;
     final SubjectCommentReplyBean reply;

    ReplyClickListener(ReplyListAdapter context, SubjectCommentReplyBean replybean) {
        this.adapter = context;
        this.reply = replybean;
    }

    @Override
    public void onClick(View v) {
        // A non-null tag turns this tap into a no-op and clears the tag, so only the next tap goes
        // through.
        if (null != v.getTag()) {
            v.setTag(null);
            return;
        }

        if (adapter.replyCallback != null) {
            adapter.replyCallback.onCommentAction(reply.commentId, reply.userId, reply.userName);
        }
    }
}
