/*
 * Static one-shot handoff of a projection. The requester sets a listener and locks. deliver takes
 * and clears the listener and unlocks in one synchronized step, then calls the listener outside
 * the lock, so a second deliver finds nothing and returns.
 */
package com.garnorio.ccpay.utils.media.record;

/**
 * 在发起方与授权页（RequestScreenshotActivity）之间传递 MediaProjection。
 * lock() 标记一次授权请求进行中，结果交付后解除。
 */
public class ProjectionHolder {
    private static ProjectionListener listener;
    private static boolean locked;

    public static synchronized void lock() {
        locked = true;
    }

    public static synchronized boolean isLocked() {
        return locked;
    }

    public static synchronized void setListener(ProjectionListener l) {
        listener = l;
    }

    public static void deliver(Object projection) {
        // Any deliver unlocks, even when no listener was set.
        ProjectionListener l = take();
        if (l != null) {
            if (projection != null) {
                l.onProjectionReady(projection);
            } else {
                l.onProjectionFailed();
            }
        }
    }

    private static synchronized ProjectionListener take() {
        ProjectionListener l = listener;
        listener = null;
        locked = false;
        return l;
    }
}
