/*
 * Process-wide registry of page objects: a page registers itself when created and unregisters when
 * destroyed. All access goes through synchronized methods on the single instance.
 */
package com.garnorio.ccpay.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面事件的注册表：页面创建时登记，销毁时注销
 */
public class AppEventManager {
    /**
     * Created lazily on the first getInstance call. The synchronized getter makes that creation
     * happen once.
     */
    private static AppEventManager instance;
    private final List<Object> receivers = new ArrayList<Object>();

    public static synchronized AppEventManager getInstance() {
        if (instance == null) {
            instance = new AppEventManager();
        }
        return instance;
    }

    public synchronized void register(Object receiver) {
        // Registering the same object twice stores it only once, so a single unregister removes
        // it.
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public synchronized void unregister(Object receiver) {
        receivers.remove(receiver);
    }
}
