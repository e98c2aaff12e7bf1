package com.garnorio.ccpay.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans the remaining play time out to the remaining-time dialog and the floating panel.
 */
public class RemainGameTimeDispatcher {

    private static volatile RemainGameTimeDispatcher instance;

    private final List<OnRemainGameTimeCountDownListener> listeners = new ArrayList<>();

    public static RemainGameTimeDispatcher getInstance() {
        if (instance == null) {
            synchronized (RemainGameTimeDispatcher.class) {
                if (instance == null) {
                    instance = new RemainGameTimeDispatcher();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(OnRemainGameTimeCountDownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(OnRemainGameTimeCountDownListener listener) {
        listeners.remove(listener);
    }

    /**
     * A listener may remove itself when the time reaches 0, so a copy is walked.
     */
    public void onRemainGameTimeCountDown(int surplusTime) {
        List<OnRemainGameTimeCountDownListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (OnRemainGameTimeCountDownListener listener : copy) {
            listener.onRemainGameTimeCountDown(surplusTime);
        }
    }
}
