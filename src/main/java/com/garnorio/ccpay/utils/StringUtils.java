/*
 * String helpers: capitalize the first character, map the literal text "null" to empty, join a
 * list with a separator character, and truncate with an ellipsis.
 */
package com.garnorio.ccpay.utils;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
	public static String capitalize(String s) {
		// Null or empty input gives "", never null.
		if ((s == null) || (s.length() == 0)) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		}

		return Character.toUpperCase(first) + s.substring(1);
	}

	public static String emptyIfNullString(String value) {
		if (value.equals("null")) {
			return "";
		}
		return value;
	}

	/**
	 * A null list gives "" when empty is true and null otherwise; each element is cast to String.
	 */
	public static String join(List strs, char c, boolean empty) {
		StringBuilder builder = null;
		if ((strs == null) && (empty)) {
			return "";
		}
		if ((strs == null) && (!empty)) {
			return null;
		}
		builder = new StringBuilder();
		for (int i = 0; i < strs.size(); i++) {
			builder.append((String) strs.get(i));
			// The separator goes only between items, e.g. ["a","b"] with ',' gives "a,b".
			if (i < strs.size() - 1)
				builder.append(c);
		}
		return builder.toString();
	}
	
	
    public static String truncate(String s, int limit) {
        if (TextUtils.isEmpty(s) || s.length() <= limit) {
            return s;
        }
        // The result is limit characters plus "...", e.g. ("abcdef", 3) gives "abc...".
        return s.substring(0, limit) + "...";
    }
}
