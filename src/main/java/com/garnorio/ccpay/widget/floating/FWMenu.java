/*
 * Menu window whose seven items all report clicks to one owner listener, which tells them apart by
 * the clicked view's id. showAt sets the position and attaches the window.
 */
package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

/**
 * The floating menu, shown where the icon is; every item click goes to one listener by view id.
 */
public class FWMenu extends FWBase {

    private View.OnClickListener itemListener;
    private TextView badgeView;

    public FWMenu(Context context, WindowCloseAction windowCloseAction, View.OnClickListener itemListener) {
        super(context, windowCloseAction);
        this.itemListener = itemListener;
    }

    @Override
    protected View createFwLayout() {
        return ViewInflater.inflate2(mContext, R.layout.lion_layout_floating_menu);
    }

    @Override
    protected void initContentView(View contentView) {
        badgeView = (TextView) contentView.findViewById(R.id.lion_layout_floating_menu_badge);
        int[] ids = new int[]{R.id.lion_layout_floating_menu_icon, R.id.lion_layout_floating_menu_user,
                R.id.lion_layout_floating_menu_welfare, R.id.lion_layout_floating_menu_coupon, R.id.lion_layout_floating_menu_record,
                R.id.lion_layout_floating_menu_msg, R.id.lion_layout_floating_menu_hide};
        for (int id : ids) {
            // The per-item listener calls onItemClick at click time, so itemListener, still null
            // while the super constructor runs this method, is set by then.
            contentView.findViewById(id).setOnClickListener(new FWMenuItemClickListener(this));
        }
    }

    final void onItemClick(View view) {
        if (itemListener != null) {
            itemListener.onClick(view);
        }
    }

    public void setBadge(String text) {
        // An empty or null text hides the badge.
        badgeView.setText(text);
        badgeView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void showAt(int x, int y) {
        mLayoutParams.x = x;
        mLayoutParams.y = y;
        // If the menu is already attached, addView does nothing, and the new position stays in the
        // params without moving the window.
        addView();
    }
}
