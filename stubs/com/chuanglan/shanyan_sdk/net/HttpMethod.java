// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the request methods its HttpSender sends.
package com.chuanglan.shanyan_sdk.net;

public enum HttpMethod {
    GET, POST
}
