package com.garnorio.ccpay.observer;

/**
 * Told when the user's auth state has changed.
 */
public interface UpdateActionObserver {
    void updateAction();
}
