/*
 * attachActivity puts this whole layout into a BaseTitleFragmentActivity's title bar. It also
 * makes the layout the click listener of each current child, and those children then report their
 * ids to the OnActionBarMenuAction.
 */
package com.garnorio.ccpay.widget.actionbar.menu.list;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.widget.actionbar.OnActionBarMenuAction;

/**
 * 版块页标题栏的菜单: its items sit in the host's action bar and report their ids as menu actions.
 */
public class ActionbarPostMenuListLayout extends LinearLayout implements View.OnClickListener {

    private OnActionBarMenuAction menuAction;

    public ActionbarPostMenuListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachActivity(Activity activity) {
        if (activity instanceof BaseTitleFragmentActivity) {
            ((BaseTitleFragmentActivity) activity).addMenuItem(this);
        }
        // Only the children present at this call get the listener, so items added later stay
        // silent. The listeners are wired even when the activity is not a
        // BaseTitleFragmentActivity.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnActionBarMenuAction(OnActionBarMenuAction action) {
        menuAction = action;
    }

    @Override
    public void onClick(View v) {
        if (menuAction != null) {
            menuAction.onMenuAction(v.getId());
        }
    }
}
