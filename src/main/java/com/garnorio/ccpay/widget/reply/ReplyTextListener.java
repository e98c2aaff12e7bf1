/*
 * Callback for putting coloured text, such as a mention, into an edit box.
 */
package com.garnorio.ccpay.widget.reply;

/**
 * 向编辑框插入带颜色的文字（如“@用户”）
 */
public interface ReplyTextListener {
    void insertTextSpan(String text, String color, String input);
}
