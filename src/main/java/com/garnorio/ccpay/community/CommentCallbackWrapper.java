/*
 * Forwards comment actions from the header comment layout to the fragment's outside callback, with
 * the entity id replaced by "-1"; nothing happens while no callback is set.
 */
package com.garnorio.ccpay.community;

import com.garnorio.ccpay.utils.CommentListeners;

class CommentCallbackWrapper implements CommentListeners.CommentActionListener {

    final CommunityReplyListFragment fragment;

    CommentCallbackWrapper(CommunityReplyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCommentAction(String method, String entityId, String commentId) {
        if (fragment.callback != null) {
            fragment.callback.onCommentAction(method, "-1", commentId);
        }
    }
}
