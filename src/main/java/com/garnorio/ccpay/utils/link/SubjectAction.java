/*
 * Action for subject_id tags; opening passes both the tag's inner text and its value to
 * PhotoChooser.openSubject.
 */
package com.garnorio.ccpay.utils.link;

import android.content.Context;

import com.garnorio.ccpay.utils.navigation.PhotoChooser;

public class SubjectAction extends LinkAction {
	public SubjectAction(String text, String value, int start, int end) {
		super(text, value, start, end);
	}

	@Override
	public void open(Context context) {
		PhotoChooser.openSubject(context, text, value);
	}
}
