/*
 * Tracks, for this run only, which ids were praised and which of those the server reported as
 * praised before.
 */
package com.garnorio.ccpay.manager.praise;

import java.util.HashSet;
import java.util.Set;

/**
 * 本次运行中已赞过的对象（新点的赞，或服务器回复“已经赞过”时 alreadyPraised 为 true）
 */
class PraiseStore {
    private final Set<String> praised = new HashSet<String>();
    private final Set<String> already = new HashSet<String>();

    /**
     * Every id marked here counts as praised. Only alreadyPraised=true adds it to the second set,
     * and an id is never removed.
     */
    public synchronized void markPraised(String id, boolean alreadyPraised) {
        praised.add(id);
        if (alreadyPraised) {
            already.add(id);
        }
    }

    public synchronized boolean isPraised(String id) {
        return praised.contains(id);
    }

    public synchronized boolean isAlreadyPraised(String id) {
        return already.contains(id);
    }
}
