/*
 * Invoked when the user taps the failure view to load again.
 */
package com.garnorio.ccpay.widget;

/**
 * 加载失败后的重试
 */
public interface LoadingAction {

    void onRetry();
}
