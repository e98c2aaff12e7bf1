package com.garnorio.ccpay.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

/**
 * Holds its target weakly so pending messages do not keep it alive; messages are dropped once it
 * is collected.
 */
public class WeakHandler extends Handler {

    private WeakReference ref;

    public WeakHandler(Object target) {
        ref = new WeakReference(target);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Method method = null;
        if (ref == null || ref.get() == null) {
            return;
        }
        Class cls = ref.get().getClass();

        // 沿继承链查找目标对象声明的 handleMessage 并反射调用
        while (cls != null) {
            try {
                // getDeclaredMethod is tried on each class in turn, so the nearest subclass
                // declaring handleMessage(Message) wins.
                method = cls.getDeclaredMethod("handleMessage", new Class[]{Message.class});
                method.setAccessible(true);
                method.invoke(ref.get(), msg);
                cls = null;
            } catch (Exception e) {
                e.printStackTrace();
                // Only a missing declaration moves the search to the superclass; an exception
                // thrown inside the target's own handler ends it here.
                cls = (e instanceof NoSuchMethodException) ? cls.getSuperclass() : null;
            }
        }
    }
}
