/*
 * On each touch-down on its view, asks the owning ReplyFragment to close its panel, and then lets
 * the touch carry on.
 */
package com.garnorio.ccpay.reply;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点编辑框时收起照片/表情面板，让键盘弹出
 */
class ReplyTouchListener implements View.OnTouchListener {
    final ReplyFragment fragment;

    ReplyTouchListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.closeFragment();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
