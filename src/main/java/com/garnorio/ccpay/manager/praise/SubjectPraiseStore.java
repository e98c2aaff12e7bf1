/*
 * Singleton PraiseStore that holds subject praise state for this run.
 */
package com.garnorio.ccpay.manager.praise;

/**
 * 主题点赞状态
 */
public class SubjectPraiseStore extends PraiseStore {
    private static SubjectPraiseStore instance;

    public static synchronized SubjectPraiseStore getInstance() {
        if (instance == null) {
            instance = new SubjectPraiseStore();
        }
        return instance;
    }
}
