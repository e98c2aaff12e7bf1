/*
 * Pads the bottom of a view by the height of the soft keyboard while it covers the screen, and
 * puts the view's own padding back once it is gone. attachToView registers the listener on API 19
 * and later. Each layout pass then compares the window's visible frame with the screen height
 * taken at construction. detachFromView unregisters it and drops the view, and it does nothing if
 * no view was attached.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private View mView;
    private int stableBottom;
    private int maxBottom;
    private int screenHeight;
    /**
     * -1 means the padding has not been read yet; the view's padding at the first layout pass
     * becomes the value used with no keyboard.
     */
    private int originalPaddingBottom = -1;

    public KeyboardPaddingListener(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        this.screenHeight = displayMetrics.heightPixels;
    }

    public void attachToView(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            mView = view;
            if (mView != null) {
                mView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mView != null) {
            Rect visibleRect = new Rect();
            mView.getWindowVisibleDisplayFrame(visibleRect);

            // The first visible bottom seen is the baseline that keyboard padding is measured
            // against.
            if (stableBottom == 0) {
                stableBottom = visibleRect.bottom;
            }
            if (maxBottom < stableBottom) {
                maxBottom = stableBottom;
            }

            int heightDiff = screenHeight - visibleRect.bottom;
            if (originalPaddingBottom < 0) {
                originalPaddingBottom = mView.getPaddingBottom();
            }
            int newPaddingBottom = originalPaddingBottom;
            // The keyboard counts as shown when more than a quarter of the screen is hidden. For
            // example, with a 2000 px screen and a visible bottom of 1200, 800 > 500, so the
            // padding becomes stableBottom - 1200.
            boolean isKeyboardVisible = heightDiff > screenHeight / 4;
            if (isKeyboardVisible) {
                newPaddingBottom = stableBottom - visibleRect.bottom;
            }

            mView.setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), mView.getPaddingRight(), newPaddingBottom);

            // The baseline only moves when the visible bottom equals maxBottom, which is never
            // below stableBottom.
            if (maxBottom == visibleRect.bottom) {
                stableBottom = visibleRect.bottom;
            }
        }
    }

    public void detachFromView() {
        if (Build.VERSION.SDK_INT >= 19 && mView != null) {
            mView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            mView = null;
        }
    }
}
