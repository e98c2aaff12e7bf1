/*
 * Every insertion goes through insertAtCursor, which replaces the current selection. Emoji
 * insertions reuse PostContentView.applyEmoji, so the text keeps its markup under the image.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 回复编辑框：在光标处插入表情标记（显示为图片）或带颜色的文字；删除键一次删掉光标前的整个表情
 */
public class ReplyContentEditText extends EditText {

    public ReplyContentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmoJiText(String markup) {
        SpannableString s = new SpannableString(markup);
        PostContentView.applyEmoji(getContext(), s, getTextSize());
        insertAtCursor(s);
    }

    /**
     * @param text  显示的文字
     * @param color 颜色，如 "#0090ff"
     * @param input 随后插入的普通文字，可为空
     */
    public void insertTextSpan(String text, String color, String input) {
        SpannableString s = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException for an unknown color string.
        s.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insertAtCursor(s);
        if (input != null) {
            insertAtCursor(input);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int end = getSelectionStart();
        // Only a collapsed cursor past the start qualifies; a selection gets normal deletion.
        if (keyCode == KeyEvent.KEYCODE_DEL && end > 0 && end == getSelectionEnd()) {
            Editable text = getText();
            for (ImageSpan span : text.getSpans(end, end, ImageSpan.class)) {
                if (text.getSpanEnd(span) == end) {
                    // Deletes the whole span: in "ab[*$smile*$]" with the cursor at 13, the span
                    // runs from 2 to 13, so one key press removes 11 characters.
                    text.delete(text.getSpanStart(span), end);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void insertAtCursor(CharSequence s) {
        Editable editable = getText();
        // A missing selection reads -1 and is clamped to 0. Min and max handle a selection made
        // backwards, so a selection from 5 to 2 replaces 2 to 5.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), s);
    }
}
