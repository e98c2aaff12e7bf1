package com.garnorio.ccpay.request;

import android.util.Pair;

/**
 * A parsed answer of the server: {@code first} is the code (200 is success), {@code second} the payload or the
 * error message.
 */
public class ApiResult extends Pair<Object, Object> {

    public ApiResult(Object first, Object second) {
        super(first, second);
    }
}
