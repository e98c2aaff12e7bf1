// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the text check its HttpSender uses.
package com.chuanglan.shanyan_sdk.utils;

public class CheckUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
