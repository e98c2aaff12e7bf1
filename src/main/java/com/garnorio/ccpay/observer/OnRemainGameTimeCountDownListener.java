package com.garnorio.ccpay.observer;

/**
 * Told the remaining play seconds on every countdown tick.
 */
public interface OnRemainGameTimeCountDownListener {
    void onRemainGameTimeCountDown(int surplusTime);
}
