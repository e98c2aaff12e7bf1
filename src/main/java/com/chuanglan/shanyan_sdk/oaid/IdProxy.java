/*
 * Wraps a remote IBinder so that a service can be asked for one string in a single transaction.
 * asInterface builds the wrapper. callString writes the interface token and up to three string
 * arguments, sends them with the caller's transaction code, and reads back an exception marker and
 * a string.
 */
package com.chuanglan.shanyan_sdk.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;

public class IdProxy implements IInterface {

    private IBinder binder;
    private String descriptor;

    private IdProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Returns null for a null binder; if the binder lives in this process and already holds an
     * IdProxy for the descriptor, that object is reused.
     */
    static IdProxy asInterface(IBinder binder, String descriptor) {
        if (binder == null) {
            return null;
        }
        IInterface iin = binder.queryLocalInterface(descriptor);

        if (iin instanceof IdProxy) {
            return (IdProxy)iin;
        }

        return new IdProxy(binder, descriptor);
    }

    public String callString(String action, String provider, String extra, int transactionCode) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String res;

        try {
            data.writeInterfaceToken(descriptor);
            // Null or empty arguments are left out entirely rather than written as placeholders,
            // so the order and count of strings the service receives depend on which ones are
            // present.
            if (!TextUtils.isEmpty(action)) {
                data.writeString(action);
            }

            if (!TextUtils.isEmpty(provider)) {
                data.writeString(provider);
            }

            if (!TextUtils.isEmpty(extra)) {
                data.writeString(extra);
            }

            binder.transact(transactionCode, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, which the catch below
            // then turns into an empty result.
            reply.readException();
            res = reply.readString();
            data.recycle();
            reply.recycle();
        } catch (Throwable e) {
            try {
                data.recycle();
                reply.recycle();
                res = "";
            } catch (Exception recycleError) {
                res = "";
            }
        }

        return res;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

}
