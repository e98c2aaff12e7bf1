/*
 * Turns touch events on the icon into a drag or a tap. A drag starts once the movement passes the
 * touch slop and then stays on until the next press.
 */
package com.garnorio.ccpay.widget.floating;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the floating icon; a touch that hardly moves is a tap.
 */
class FWIconTouchListener implements View.OnTouchListener {
    final FWIcon icon;
    private float downRawX;
    private float downRawY;
    private int startX;
    private int startY;
    private boolean moved;

    FWIconTouchListener(FWIcon icon) {
        this.icon = icon;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the view moves with the window, which would
        // shift view-relative coordinates.
        float dx = event.getRawX() - downRawX;
        float dy = event.getRawY() - downRawY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = icon.getX();
                startY = icon.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses |dx| + |dy|: with a slop of 24, a move of 10 and 15 counts as a drag.
                if (!moved && Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (moved) {
                    icon.moveTo(startX + dx, startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    icon.stickToSide();
                } else {
                    icon.onClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the whole gesture here. A cancel does neither a snap nor a
        // tap.
        return true;
    }
}
