/*
 * Process-wide in-memory set of keys already marked as shown, kept in a static map; the set
 * empties when clear runs or the process ends.
 */
package com.garnorio.ccpay.utils;

import java.util.HashMap;

public class ShowOnceRecorder {
	private static HashMap shownKeys = new HashMap();

	public static boolean contains(String key) {
		return shownKeys.containsKey(key);
	}

	public static void markShown(String key) {
		if (!shownKeys.containsKey(key))
			shownKeys.put(key, true);
	}

	public static void clear() {
		shownKeys.clear();
	}

}
