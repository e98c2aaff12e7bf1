/*
 * Process-wide dispatcher that tells registered observers that the user's auth state changed. It
 * uses a volatile double-checked singleton and a synchronized observer list. updateAction calls
 * each observer on the caller's thread, from a snapshot of the list.
 */
package com.garnorio.ccpay.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the observers that the auth state changed (after GetUserAuthProfile or AddAuth).
 */
public class UpdateActionDispatcher {

    private static volatile UpdateActionDispatcher instance;

    private final List<UpdateActionObserver> observers = new ArrayList<>();

    public static UpdateActionDispatcher getInstance() {
        if (instance == null) {
            synchronized (UpdateActionDispatcher.class) {
                if (instance == null) {
                    instance = new UpdateActionDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void addObserver(UpdateActionObserver observer) {
        // Null and duplicate observers are ignored, so each observer is told once per change.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(UpdateActionObserver observer) {
        observers.remove(observer);
    }

    /**
     * Observers are copied under the lock and called outside it, so an observer may register or
     * remove itself during the callback.
     */
    public void updateAction() {
        List<UpdateActionObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (UpdateActionObserver observer : copy) {
            observer.updateAction();
        }
    }
}
