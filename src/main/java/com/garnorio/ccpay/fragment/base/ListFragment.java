/*
 * Base for list screens. initViews finds the list view, calls onListViewCreated, creates the items
 * list, then builds the adapter over it and sets it. Items change through helpers that do nothing
 * once released, and notifyDataSetChanged refreshes the adapter. The fragment itself becomes the
 * scroll listener when enabled, and reaching the bottom calls onScrolledToBottom. Release is
 * final: onReleaseList runs first, then the listener, list view, items and adapter are dropped.
 */
package com.garnorio.ccpay.fragment.base;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragment extends LoadingFragment {

    protected ListView listView;
    protected BaseListAdapter adapter;
    /**
     * Shared with the adapter and with callbacks; it is null after release, which every helper
     * checks.
     */
    public ArrayList items;

    protected int getListViewId() {
        return R.id.lion_layout_listview;
    }

    @Override
    protected int getContentViewId() {
        return R.id.lion_layout_listview;
    }

    protected void onListViewCreated(ListView listView) {
    }

    @Override
    protected void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(getListViewId());
        // The hook runs before setAdapter so that footers can be added first.
        onListViewCreated(listView);

        // Created before createAdapter because adapters such as GiftAdapter are built over this
        // list.
        items = new ArrayList();
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    protected abstract BaseListAdapter createAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_listview;
    }

    public void addItems(List list) {
        if (items != null) {
            items.addAll(list);
        }
    }

    protected void addItem(Object item) {
        if (items != null) {
            items.add(item);
        }
    }

    protected void addItemAt(int index, Object item) {
        if (items != null) {
            items.add(index, item);
        }
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    protected List getItems() {
        // After release it returns a new empty list, so anything added to it is lost.
        return (items != null) ? items : new ArrayList();
    }

    public boolean isEmpty() {
        // Reports true after release.
        return (items != null) ? items.isEmpty() : true;
    }

    /**
     * @return 元素总数
     */
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    /**
     * @return 页数
     */
    protected int getPageCount() {
        // Counts pages of ten, the page size PagedListFragment requests.
        return PageUtils.countPages(items, 10);
    }

    @Override
    public boolean hasMoreData() {
        // A selectable adapter always reports more data; otherwise the superclass decides.
        if (adapter != null && adapter.isSelectable()) {
            return true;
        } else {
            return super.hasMoreData();
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

	/*
     * -----------------------------------------------------------------------------
	 * Scroll Listener
	 * -----------------------------------------------------------------------------
	 */

    public void enableScrollListener() {
        if (listView != null) {
            listView.setOnScrollListener(this);
        }
    }

    public void disableScrollListener() {
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int itemCount) {
        // The count includes header and footer views. With ten rows and one footer, bottom is
        // reached when first plus visible equals 11, for example 5 and 6. An empty list with
        // nothing visible also matches, since 0 + 0 == 0.
        final boolean isBottom = ((firstVisibleItem + visibleItemCount) == itemCount);
        if (isBottom) {
            onScrolledToBottom();
        }
    }

    protected void onScrolledToBottom() {
    }

    protected void loadNextPage() {
    }

    @Override
    protected final void onReleaseContent() {
        // Subclasses release first, while listView and items still exist; FooterListFragment needs
        // listView to remove its footer.
        onReleaseList();

        disableScrollListener();
        if (listView != null) {
            // The adapter is detached from the list before it is recycled.
            listView.setAdapter(null);
            listView = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        if (adapter != null) {
            adapter.recycle();
            adapter = null;
        }
    }

    protected void removeHeaderView(View view) {
        if (view != null && listView != null) {
            listView.removeHeaderView(view);
        }
    }

    protected void removeFooterView(View view) {
        if (view != null && listView != null) {
            listView.removeFooterView(view);
        }
    }

    protected abstract void onReleaseList();
}
