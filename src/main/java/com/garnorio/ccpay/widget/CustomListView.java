package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表: knows whether it has rows and lets a host ask whether the list is at its top.
 */
public class CustomListView extends ListView {

    private ListViewAction listViewAction;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomListViewAction(ListViewAction action) {
        listViewAction = action;
    }

    public boolean isListEmpty() {
        return getAdapter() == null || getCount() == getHeaderViewsCount() + getFooterViewsCount();
    }
}
