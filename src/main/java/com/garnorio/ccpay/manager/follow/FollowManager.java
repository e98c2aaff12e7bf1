/*
 * In-memory set of followed section ids, updated after follow or unfollow succeeds. The set is
 * kept only for this process and starts empty.
 */
package com.garnorio.ccpay.manager.follow;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地关注缓存：关注/取消关注板块成功后更新
 */
public class FollowManager {
    private static FollowManager instance;
    /**
     * Adding an id twice or removing an id that is absent has no effect.
     */
    private final Set<String> follows = new HashSet<String>();

    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    public synchronized void addFollow(String id) {
        follows.add(id);
    }

    public synchronized void removeFollow(String id) {
        follows.remove(id);
    }

    public synchronized boolean isFollowed(String id) {
        return follows.contains(id);
    }
}
