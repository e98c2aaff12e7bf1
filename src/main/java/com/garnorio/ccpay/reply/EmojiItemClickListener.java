/*
 * Passes a tap on an emoji grid cell to the listener of the owning emoji page.
 */
package com.garnorio.ccpay.reply;

import android.view.View;
import android.widget.AdapterView;

/**
 * 表情格子点击：交给表情页的监听
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final EmojiPageFragment fragment;

    EmojiItemClickListener(EmojiPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.listener != null) {
            // The position indexes straight into the page's emoji list, so the grid must show that
            // list in the same order.
            fragment.listener.onEmojiSelected(fragment.emojis.get(position));
        }
    }
}
