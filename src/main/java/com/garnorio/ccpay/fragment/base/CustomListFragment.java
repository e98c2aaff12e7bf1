/*
 * A footer list backed by a CustomListView layout. After the footer is added, the list registers
 * this fragment as its action if it is a CustomListView. Whether the list is at its top comes from
 * an action set from outside. Release clears both references before onReleaseCustomList.
 */
package com.garnorio.ccpay.fragment.base;

import android.widget.ListView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.widget.CustomListView;
import com.garnorio.ccpay.widget.ListViewAction;

public abstract class CustomListFragment extends FooterListFragment implements ListViewAction {

    private CustomListView customListView;
    private ListViewAction customListViewAction;

    @Override
    protected void onListViewCreated(ListView listView) {
        // Calls super first so the footer is added before the custom list setup.
        super.onListViewCreated(listView);
        // Other ListView types get no action, and isCustomListEmpty then reports false.
        if (listView instanceof CustomListView) {
            customListView = (CustomListView) listView;
            customListView.setCustomListViewAction(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_listview_custom;
    }

    @Override
    protected int getListViewId() {
        return R.id.lion_layout_listview_custom;
    }

    @Override
    protected int getContentViewId() {
        return R.id.lion_layout_listview_custom;
    }


    @Override
    public boolean isCustomListTop() {
        // Reports false when no action has been set.
        return (customListViewAction != null) ? customListViewAction.isCustomListTop() : false;
    }

    public void setCustomListViewAction(ListViewAction action) {
        customListViewAction = action;
    }

    public boolean isCustomListEmpty() {
        // Reports false, not true, when there is no custom list.
        return (customListView != null) ? customListView.isListEmpty() : false;
    }

    @Override
    protected final void onReleaseFooter() {
        // Final, so these references are always cleared before the subclass hook runs.
        customListView = null;
        customListViewAction = null;

        onReleaseCustomList();
    }

    protected abstract void onReleaseCustomList();
}
