/*
 * Process-wide fan-out of the payment result. Listeners register here, and the payment page calls
 * notifyPayResult with its status when it ends.
 */
package com.garnorio.ccpay.manager;

import com.garnorio.ccpay.utils.listener.OnPayResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果分发：支付页面结束时把结果告诉所有监听者
 */
public class PayResultManager {

    private static final PayResultManager instance = new PayResultManager();

    /**
     * The list is not guarded by a lock, so registration and notification are expected on one
     * thread.
     */
    private final List<OnPayResultListener> listeners = new ArrayList<>();

    public static PayResultManager getInstance() {
        return instance;
    }

    public void addListener(OnPayResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnPayResultListener listener) {
        listeners.remove(listener);
    }

    public void notifyPayResult(int status) {
        // Walking a copy lets a listener remove itself inside onPayResult without breaking
        // iteration.
        for (OnPayResultListener listener : new ArrayList<>(listeners)) {
            listener.onPayResult(status);
        }
    }
}
