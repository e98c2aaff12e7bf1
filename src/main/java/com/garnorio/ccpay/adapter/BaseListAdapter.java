/*
 * Base for the list adapters here: it keeps a context and a raw item list and splits each row into
 * creation and binding. getView creates a row only when the list view offers no recycled view,
 * then binds every time. So bindItemView must fully reset a reused row. recycle releases both
 * references.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garnorio.ccpay.utils.AppHelper;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

    protected Context mContext;
    /**
     * Stored by reference; getCount and getItem read it directly, so it must be non-null until
     * recycle.
     */
    protected List items;
    protected boolean selectMode;


    public BaseListAdapter(Context context, List items) {
        this.items = items;
        mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createItemView(mContext, position, view);
        }
        bindItemView(mContext, position, view);
        return view;
    }


    public abstract View createItemView(Context context, int position, View view);

    public abstract void bindItemView(Context context, int position, View view);

    /**
     * Clears the caller's own list, since it is the same object, then drops both references; no
     * rows should be requested afterwards.
     */
    public void recycle() {
        mContext = null;
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    public Context getContext() {
        return mContext;
    }


    public void setSelectMode(boolean val) {
        this.selectMode = val;
    }

    public boolean isSelectable() {
        return false;
    }


    public boolean isFinishing() {
        return AppHelper.isActivityFinishing(mContext);
    }
}
