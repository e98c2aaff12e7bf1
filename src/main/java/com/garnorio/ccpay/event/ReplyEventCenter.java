/*
 * Process-wide hub that passes the photos chosen on the photo-picker page to every registered
 * reply panel. Listeners are added and removed under the instance lock. Dispatch walks a snapshot
 * of the list, so a listener may remove itself while being notified.
 */
package com.garnorio.ccpay.event;

import com.garnorio.ccpay.bean.ChoicePhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复面板事件中心：照片选择页把选中的照片发给所有已注册的回复面板
 */
public class ReplyEventCenter {
    private static ReplyEventCenter instance;
    private final List<ReplyEventListener> listeners = new ArrayList<ReplyEventListener>();

    public static synchronized ReplyEventCenter getInstance() {
        if (instance == null) {
            instance = new ReplyEventCenter();
        }
        return instance;
    }

    public synchronized void addListener(ReplyEventListener listener) {
        // Null listeners and duplicates are ignored, so each panel is notified at most once per
        // dispatch.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ReplyEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * The list is copied under the lock and the listeners are called outside it. This avoids
     * holding the lock during callbacks and avoids a ConcurrentModificationException if a listener
     * adds or removes itself. Every listener receives the same items array.
     */
    public void dispatchPhotosChanged(ChoicePhotoItem... items) {
        List<ReplyEventListener> copy;
        synchronized (this) {
            copy = new ArrayList<ReplyEventListener>(listeners);
        }
        for (ReplyEventListener listener : copy) {
            listener.onPhotosChanged(items);
        }
    }
}
