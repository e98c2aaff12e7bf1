package com.garnorio.ccpay.request;

/**
 * The HTTP answer handed beside the body; the handlers pass none.
 */
public class HttpResponse {
}
