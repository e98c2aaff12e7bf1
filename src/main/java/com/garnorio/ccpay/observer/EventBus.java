package com.garnorio.ccpay.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone-bind event: tells every registered listener whether a phone is now bound.
 */
public class EventBus {

    private static volatile EventBus instance;

    private final List<ResultListener> listeners = new ArrayList<>();

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(ResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(ResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners may remove themselves while being told, so a copy is walked.
     */
    public void notifyPhoneBindChanged(boolean bound) {
        List<ResultListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (ResultListener listener : copy) {
            listener.onResult(bound);
        }
    }
}
