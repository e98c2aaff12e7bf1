package com.garnorio.ccpay.manager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the managers that keep state per activity.
 */
public class BaseActivityManager {

    protected Map activityMap = new HashMap();

    /**
     * True for a non-null object; a WeakReference counts only while its referent lives.
     */
    protected boolean isValid(Object object) {
        if (object instanceof WeakReference) {
            return ((WeakReference) object).get() != null;
        }
        return object != null;
    }
}
