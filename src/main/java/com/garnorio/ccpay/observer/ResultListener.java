package com.garnorio.ccpay.observer;

/**
 * Receives the phone-bind result sent through EventBus.
 */
public interface ResultListener {
    void onResult(boolean bound);
}
