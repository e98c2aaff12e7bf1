/*
 * Base type for links embedded in text as tags. parse checks whether a url, subject_id, gift_id or
 * user_id tag starts at a given offset and returns the matching subclass, whose open method runs
 * on a click. Each instance holds the tag's inner text, its attribute value and a span. parse
 * fills the span in source-string offsets, and LinkParser later overwrites it with offsets into
 * the rendered text.
 */
package com.garnorio.ccpay.utils.link;

import android.content.Context;

public abstract class LinkAction {

	/**
	 * Start is inclusive and end is exclusive, as used with String.substring and StringBuilder
	 * lengths.
	 */
	public int spanStart;
	public int spanEnd;
	public String value;
	public String text;

	public LinkAction(String text, String value, int start, int end) {
		this.spanStart = start;
		this.spanEnd = end;
		this.value = value;
		this.text = text;
	}

	public abstract void open(Context context);

	public static LinkAction parse(String orig, int startAt) {
		String[] parts = {"url", "subject_id", "gift_id", "user_id"};

		String s = orig.substring(startAt);
		for (int i = 0; i < parts.length; i++) {
			String prefix = "<" + parts[i] + "=";
			if (s.startsWith(prefix)) {
				String closeElement = "</" + parts[i] + ">";
				int closeElementStart = s.indexOf(closeElement);
				if (closeElementStart == -1) continue;

				int openElementEnd = s.indexOf(">");
				if (openElementEnd == -1 || openElementEnd > closeElementStart)
					continue;

				// For orig "see <gift_id=42>pack</gift_id> now" and startAt 4, value is "42" and
				// text is "pack". The close tag sits at 16 in s, so the span runs from 4 to
				// 4+16+10 = 30, just past the closing tag.
				String value = s.substring(prefix.length(), openElementEnd)
						.trim();
				String text = s.substring(openElementEnd + 1, closeElementStart);

				if (i == 0) {
					return new UrlAction(text, value, startAt, startAt
							+ closeElementStart + closeElement.length());
				} else if (i == 1) {
					return new SubjectAction(text, value, startAt, startAt
							+ closeElementStart + closeElement.length());
				} else if (i == 2) {
					return new GiftAction(text, value, startAt, startAt
							+ closeElementStart + closeElement.length());
				} else if (i == 3) {
					return new MentionAction("@" + text, value, startAt, startAt
							+ closeElementStart + closeElement.length());
				}
			}
		}

		return null;
	}
}
