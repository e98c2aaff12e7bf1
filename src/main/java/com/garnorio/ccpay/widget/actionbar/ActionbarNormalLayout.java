/*
 * A title bar in which the back view and every added menu item share one click handler. That
 * handler routes back taps to onBackAction and any other tap to onMenuAction with the view's id.
 * The back listener is wired in onFinishInflate, so it exists only once the XML children are
 * inflated.
 */
package com.garnorio.ccpay.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 标题栏: back icon, title and the menu items added after them. Back reports onBackAction, a menu item
 * reports onMenuAction with the item's id.
 */
public class ActionbarNormalLayout extends LinearLayout implements View.OnClickListener {

    private OnActionBarMenuAction menuAction;

    public ActionbarNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View back = findViewById(R.id.lion_layout_actionbar_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
    }

    public void setOnActionBarMenuAction(OnActionBarMenuAction action) {
        menuAction = action;
    }

    public void setTitle(CharSequence title) {
        TextView titleView = (TextView) findViewById(R.id.lion_layout_actionbar_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void addMenuItem(View menuItem) {
        addView(menuItem);
        menuItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before a listener is set are dropped, including back taps.
        if (menuAction == null) {
            return;
        }
        // Menu items are told apart only by id, so an item without its own id reports View.NO_ID
        // (-1).
        if (v.getId() == R.id.lion_layout_actionbar_back) {
            menuAction.onBackAction();
        } else {
            menuAction.onMenuAction(v.getId());
        }
    }
}
