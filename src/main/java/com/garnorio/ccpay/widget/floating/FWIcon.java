/*
 * Floating icon window whose badge and touch handling are wired in initContentView. The touch
 * listener calls moveTo during a drag, stickToSide on release and onClick on a tap. Its place is
 * read from FWDataUtils on each addView and saved only when a drag ends, and every move is
 * reported to FWLocationManager.
 */
package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.h.FWLocationManager;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

/**
 * The floating icon: dragged around, it sticks to the nearer side; a tap is passed to the owner.
 */
public class FWIcon extends FWBase {

    private TextView badgeView;
    private final View.OnClickListener clickListener;

    public FWIcon(Context context, WindowCloseAction windowCloseAction, View.OnClickListener clickListener) {
        super(context, windowCloseAction);
        this.clickListener = clickListener;
    }

    @Override
    protected View createFwLayout() {
        return ViewInflater.inflate2(mContext, R.layout.lion_layout_floating_icon);
    }

    @Override
    protected void initContentView(View contentView) {
        badgeView = (TextView) contentView.findViewById(R.id.lion_layout_floating_icon_badge);
        contentView.setOnTouchListener(new FWIconTouchListener(this));
    }

    /**
     * Shows at the saved place.
     */
    @Override
    public void addView() {
        // The saved place replaces any x and y set before, so the icon reappears where the last
        // drag left it, or at the default place.
        int[] location = FWDataUtils.getLocation(mContext);
        mLayoutParams.x = location[0];
        mLayoutParams.y = location[1];
        super.addView();
    }

    public void setBadge(String text) {
        badgeView.setText(text);
        badgeView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    final void onClick() {
        if (clickListener != null) {
            clickListener.onClick(mFwLayout);
        }
    }

    final void moveTo(float x, float y) {
        updateLayoutParams(x, y);
        // Reports the left edge, the vertical centre, and half the width and height. For a
        // 100-pixel-high icon at y 300, the centre sent is 350.
        FWLocationManager.getInstance().notifyLocationChanged(x, y + mFwLayout.getHeight() / 2, mFwLayout.getWidth() / 2, mFwLayout.getHeight() / 2, false);
    }

    /**
     * Sticks to the left or right side, whichever is nearer, and keeps the place.
     */
    final void stickToSide() {
        int screenWidth = DensityUtils.getScreenWidth(mContext);
        // Compares the icon's centre to the screen middle. On a 1080 screen with a 120 icon, x 400
        // gives centre 460 and snaps to 0, while x 600 gives 660 and snaps to 960.
        int x = mLayoutParams.x + mFwLayout.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - mFwLayout.getWidth();
        // Only the top is clamped; y is not bounded at the screen bottom.
        int y = Math.max(0, mLayoutParams.y);
        updateLayoutParams(x, y);
        FWDataUtils.saveLocation(mContext, x, y);
        FWLocationManager.getInstance().notifyAutoHide(x, y + mFwLayout.getHeight() / 2, mFwLayout.getWidth() / 2, mFwLayout.getHeight() / 2, false);
    }

    public int getX() {
        return mLayoutParams.x;
    }

    public int getY() {
        return mLayoutParams.y;
    }
}
