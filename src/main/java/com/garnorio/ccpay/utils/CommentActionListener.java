/*
 * One callback for actions on a comment or reply, with three string arguments.
 */
package com.garnorio.ccpay.utils;

/**
 * 评论/回复上的操作（点名字、点行）
 */
public interface CommentActionListener {
    void onCommentAction(String arg1, String arg2, String arg3);
}
