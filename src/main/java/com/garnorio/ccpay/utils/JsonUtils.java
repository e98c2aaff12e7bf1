/*
 * Helpers that read the first usable value from a list of alternative JSON keys, for payloads that
 * may name the same field in different ways.
 */
package com.garnorio.ccpay.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public class JsonUtils {

    /**
     * 取其中一个有值的字符串
     *
     * @param object
     * @param names
     * @return 第一个非空的值，没有则返回空字符串
     */
    public static String getFirstString(JSONObject object, String... names) {
        String value = "";
        for (String name : names) {
            // A key counts only if its value is non-empty after emptyIfNullString; a missing key
            // gives "" from optString and is skipped.
            value = StringUtils.emptyIfNullString(object.optString(name));
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * 取其中一个非0的整数
     *
     * @param object
     * @param names
     * @return 第一个非0的值，没有则返回0
     */
    public static int getFirstInt(JSONObject object, String... names) {
        int value = 0;
        for (String name : names) {
            // optInt gives 0 for a missing or non-numeric value, so a real 0 looks like absence.
            // Example: {"a":0,"b":5} with names a, b returns 5.
            value = object.optInt(name);
            if (value != 0) {
                break;
            }
        }
        return value;
    }

    /**
     * 取其中一个非0的长整数
     *
     * @param object
     * @param names
     * @return 第一个非0的值，没有则返回0
     */
    public static long getFirstLong(JSONObject object, String... names) {
        long value = 0;
        for (String name : names) {
            // Same rule as getFirstInt; with no names at all the result is 0.
            value = object.optLong(name);
            if (value != 0) {
                break;
            }
        }
        return value;
    }

}
