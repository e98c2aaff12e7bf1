// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the shared setting its HttpSender reads.
package com.chuanglan.shanyan_sdk;

public class GlobalConfig {

    /** Milliseconds taken off the request time limit. */
    public static int timeoutOffset = 0;
}
