// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the random key text its HttpSender splits
// into a 16-character AES key and a 16-character IV.
package com.chuanglan.shanyan_sdk.utils;

import java.security.SecureRandom;

public class RandomUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static String randomString() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
