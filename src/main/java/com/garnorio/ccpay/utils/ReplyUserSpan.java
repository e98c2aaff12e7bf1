package com.garnorio.ccpay.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 回复中的用户名：点击后把该用户作为回复对象。
 * 点击时给 View 打上标记，使同一次点击的整行点击（ReplyClickListener）被忽略。
 */
public class ReplyUserSpan extends ClickableSpan {
    private CommentActionListener callback;
    public String commentId;
    public String userId;
    public String userName;
    private int color;
    private float spacing;
    private int limit;

    public ReplyUserSpan(CommentActionListener callback, String commentId, String userId, String userName,
                         int color, float spacing, int limit) {
        this.callback = callback;
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
        this.color = color;
        this.spacing = spacing;
        this.limit = limit;
    }

    @Override
    public void onClick(View widget) {
        widget.setTag(userId);
        if (callback != null) {
            callback.onCommentAction(commentId, userId, userName);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
