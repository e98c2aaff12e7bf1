package com.garnorio.ccpay.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Keeps stored JSON (login records, device info) from being plain text: Base64 of its UTF-8 bytes.
 */
public class StringCodec {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), UTF_8);
    }
}
