/*
 * Base for floating windows: the constructor sets shared window parameters, wraps the subclass's
 * view in an FWLayout root and lets the subclass bind it. addView and removeView each do nothing
 * when the root is already in that state. close runs onCancel, then onDestroy, which removes the
 * view, then tells the owner.
 */
package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A floating window over the game: a view added to the window manager of the game activity.
 */
public abstract class FWBase {

    /**
     * Told when a floating window closes itself.
     */
    public interface WindowCloseAction {
        void onWindowClose(FWBase fw);
    }

    protected Context mContext;
    protected FWLayout mFwLayout;
    protected WindowManager.LayoutParams mLayoutParams;
    protected WindowManager mWindowManager;
    private WindowCloseAction mWindowCloseAction;

    /**
     * createFwLayout and initContentView run here, before the subclass constructor body, so none
     * of the subclass's own fields are set yet. A subclass field given an initializer would also
     * overwrite what they stored.
     */
    public FWBase(Context context, WindowCloseAction windowCloseAction) {
        mContext = context;
        mWindowCloseAction = windowCloseAction;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable keeps key input with the game, not touch modal passes touches outside the
        // window through, and no limits allows partly off-screen placement. Left-top gravity makes
        // x and y offsets from the top-left corner.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mFwLayout = new FWLayout(context);
        View contentView = createFwLayout();
        mFwLayout.addView(contentView);
        initContentView(contentView);
    }

    protected abstract View createFwLayout();

    protected abstract void initContentView(View contentView);

    public void onCancel() {
    }

    public void onDestroy() {
        removeView();
    }

    public void addView() {
        if (mFwLayout.getParent() == null) {
            mWindowManager.addView(mFwLayout, mLayoutParams);
        }
    }

    public void removeView() {
        if (mFwLayout.getParent() != null) {
            mWindowManager.removeViewImmediate(mFwLayout);
        }
    }

    /**
     * Closes the window and tells its owner.
     */
    public void close() {
        onCancel();
        onDestroy();
        if (mWindowCloseAction != null) {
            mWindowCloseAction.onWindowClose(this);
        }
    }

    /**
     * Floats are truncated to ints. When the window is detached, only the stored params change,
     * and they apply at the next addView.
     */
    public void updateLayoutParams(float x, float y) {
        mLayoutParams.x = (int) x;
        mLayoutParams.y = (int) y;
        if (mFwLayout.getParent() != null) {
            mWindowManager.updateViewLayout(mFwLayout, mLayoutParams);
        }
    }
}
