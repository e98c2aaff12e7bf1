/*
 * Callback that is told which emoji the user picked, passed as an EmojiBean.
 */
package com.garnorio.ccpay.widget.reply.emoji;

import com.garnorio.ccpay.bean.EmojiBean;

public interface EmojiSelectListener {
    void onEmojiSelected(EmojiBean emoji);
}
