/*
 * Singleton PraiseStore that holds comment praise state for this run.
 */
package com.garnorio.ccpay.manager.praise;

/**
 * 评论点赞状态
 */
public class CommentPraiseStore extends PraiseStore {
    private static CommentPraiseStore instance;

    public static synchronized CommentPraiseStore getInstance() {
        if (instance == null) {
            instance = new CommentPraiseStore();
        }
        return instance;
    }
}
