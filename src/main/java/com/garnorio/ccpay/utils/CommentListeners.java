/*
 * Groups the comment callbacks: an action listener that shares its type with the top-level one,
 * and a callback for a newly sent reply.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;

/**
 * 评论相关回调
 */
public class CommentListeners {

    /**
     * 与 {@link com.garnorio.ccpay.utils.CommentActionListener} 为同一回调
     */
    public interface CommentActionListener extends com.garnorio.ccpay.utils.CommentActionListener {
    }

    /**
     * 新回复发出后加入列表
     */
    public interface CommentLoadListener {
        /**
         * Receives the target that was replied to along with the new reply bean.
         */
        void onCommentLoaded(CommentTarget target, SubjectCommentReplyBean reply);
    }
}
