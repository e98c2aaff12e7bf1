/*
 * Turns tagged text into display text. Each recognized tag is replaced by its inner text, and its
 * LinkAction is added to actions with the span rewritten to offsets in the output. Any other text,
 * including a stray <, is copied unchanged.
 */
package com.garnorio.ccpay.utils.link;

import java.util.List;

public class LinkParser {
	public static String parseLinks(String s, List actions) {
		int slen = s.length();
		StringBuilder out = new StringBuilder();
		String currentstring = s;
		int currentend = 0;

		while (currentend < slen) {
			int nextOpenIdx = currentstring.indexOf("<");
			if (nextOpenIdx != -1) {
				LinkAction mLinkAction = LinkAction.parse(s, currentend
						+ nextOpenIdx);
				if (mLinkAction != null) {
					System.out.println("start " + currentend + "end "
							+ (currentend + nextOpenIdx));
					System.out.println(currentstring.length());

					out.append(currentstring.substring(0, nextOpenIdx));
					System.out.println("idx : " + nextOpenIdx);
					// Skip the whole tag using the source span, before spanStart and spanEnd are
					// overwritten below. For example, "see <gift_id=42>pack</gift_id> now" gives
					// currentend 30, output "see pack" and a span of 4 to 8.
					currentend = currentend + nextOpenIdx
							+ mLinkAction.spanEnd - mLinkAction.spanStart;

					currentstring = s.substring(currentend);

					mLinkAction.spanStart = out.length();
					out.append(mLinkAction.text);
					mLinkAction.spanEnd = out.length();

					actions.add(mLinkAction);

					System.out.println("maction:" + mLinkAction.value
							+ " mstart:" + mLinkAction.spanStart + " mend:"
							+ mLinkAction.spanEnd);

				} else {
					// Not a known tag, so copy through the < and move one past it; the same < is
					// then not retried.
					out.append(currentstring.substring(0, nextOpenIdx + 1));
					currentend += nextOpenIdx + 1;
					currentstring = s.substring(currentend);
				}

			} else {
				out.append(currentstring);
				currentend += currentstring.length();
			}
		}
		return out.toString();
	}

}
