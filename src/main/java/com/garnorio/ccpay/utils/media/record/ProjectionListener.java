/*
 * Receives the outcome of one screen-capture permission request from ProjectionHolder.
 */
package com.garnorio.ccpay.utils.media.record;

/**
 * 录屏授权结果
 */
public interface ProjectionListener {
    void onProjectionReady(Object projection);

    void onProjectionFailed();
}
