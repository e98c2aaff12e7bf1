package com.garnorio.ccpay.request;

/**
 * A RequestCallback for a plain text body.
 */
public abstract class StringCallback extends RequestCallback {
}
