package com.garnorio.ccpay.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

	private static boolean matches2(String expression, String string) {
		// Null, empty or whitespace-only input returns false before any pattern is compiled.
		if ((string == null) || (string.trim().equals(""))) {
			return false;
		}
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(string);
		return matcher.matches();
	}

	public static boolean isPhoneNumber(String mobiles) {
		// Matches exactly 11 digits starting with 1, e.g. "13800000000" passes and the 10-digit
		// "1380000000" fails.
		String expression = "^(1)\\d{10}$";
		return matches2(expression, mobiles);
	}

	public static boolean containsDigit(String s) {
		Pattern p = Pattern.compile("[0-9]");
		Matcher m = p.matcher(s);

		// find looks for a digit anywhere in the string, so "ab3" gives true.
		return m.find();
	}
}
