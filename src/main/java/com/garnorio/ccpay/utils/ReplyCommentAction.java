package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;

/**
 * 回复目标：发送框据此决定是回复某人还是发表新评论
 */
public interface ReplyCommentAction {
    void onReplyTarget(CommentTarget target, SubjectCommentReplyBean reply);

    ReplyUserSpan getReplyUserSpan();

    boolean hasReplyTarget();
}
