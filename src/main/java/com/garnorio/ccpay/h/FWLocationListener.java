package com.garnorio.ccpay.h;

/**
 * Follows the floating icon: x is its left edge, y its vertical centre.
 */
public interface FWLocationListener {
    void onFWLocationChanged(float x, float y, int halfWidth, int halfHeight, boolean isHideState);

    void onAutoHide(int x, int y, int halfWidth, int halfHeight, boolean isHideState);
}
