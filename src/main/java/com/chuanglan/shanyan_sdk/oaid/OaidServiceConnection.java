/*
 * Binds to a service and turns the resulting IBinder into an IdProxy for a given descriptor. bind
 * blocks on a latch supplied by the caller until onServiceConnected stores the binder and counts
 * the latch down, and then wraps the binder. A disconnect clears the proxy and the binder so that
 * the next bind starts over.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

public class OaidServiceConnection implements ServiceConnection {

    private String descriptor;
    private IBinder binder;
    private IdProxy proxy;
    private CountDownLatch latch;

    OaidServiceConnection(String descriptor, CountDownLatch latch) {
        this.descriptor = descriptor;
        this.latch = latch;
    }

    public IdProxy getProxy() {
        return proxy;
    }

    public boolean bind(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // A proxy from an earlier successful bind is reused without binding again.
        if (this.proxy != null) {
            return true;
        } else {
            try {
                boolean bindResult = context.bindService(intent, this, 1);
                // a refused bind never reaches onServiceConnected, so the latch would never open
                if (!bindResult) {
                    return false;
                }
                // Android delivers onServiceConnected on the main thread, so calling bind from the
                // main thread would wait here forever; bind must run on another thread.
                this.latch.await();
                // asInterface returns null if the binder was never set.
                this.proxy = IdProxy.asInterface(this.binder, this.descriptor);
                return bindResult;
            } catch (Throwable e) {
                // This also covers an interrupted wait, which is reported as failure.
                return false;
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binder = service;
            this.latch.countDown();
        } catch (Throwable e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.proxy = null;
        this.binder = null;
    }

}
