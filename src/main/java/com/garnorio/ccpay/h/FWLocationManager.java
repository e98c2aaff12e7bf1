/*
 * Process-wide broadcaster of the floating icon's position to the floating panels. Panels register
 * as FWLocationListener. notifyLocationChanged forwards drag updates, and notifyAutoHide forwards
 * the snap-to-edge position. Both notify methods walk a copy of the list taken under the lock, so
 * listeners may unregister during a callback.
 */
package com.garnorio.ccpay.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the floating panels where the floating icon is.
 */
public class FWLocationManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile FWLocationManager instance;

    private final List<FWLocationListener> listeners = new ArrayList<>();

    public static FWLocationManager getInstance() {
        if (instance == null) {
            synchronized (FWLocationManager.class) {
                if (instance == null) {
                    instance = new FWLocationManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(FWLocationListener listener) {
        // Null and duplicate listeners are ignored, so each panel gets one callback per
        // notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(FWLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Callbacks run outside the lock on the caller's thread; the snapshot keeps removal during a
     * callback from breaking the loop.
     */
    public void notifyLocationChanged(float x, float y, int halfWidth, int halfHeight, boolean isHideState) {
        List<FWLocationListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (FWLocationListener listener : copy) {
            listener.onFWLocationChanged(x, y, halfWidth, halfHeight, isHideState);
        }
    }

    /**
     * Same delivery as notifyLocationChanged, but the auto-hide position arrives as whole pixels.
     */
    public void notifyAutoHide(int x, int y, int halfWidth, int halfHeight, boolean isHideState) {
        List<FWLocationListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (FWLocationListener listener : copy) {
            listener.onAutoHide(x, y, halfWidth, halfHeight, isHideState);
        }
    }
}
