/*
 * Paged list of change-log entries fetched with UserCouponList, ten per page, filtered by a type
 * and a start/end range. FirstPageCallback turns on scroll paging only when a full page arrives.
 * Each bottom scroll then loads one more page, and the footer-loading flag blocks further requests
 * until NextPageCallback clears it. applyFilter empties the list and starts again from the first
 * page.
 */
package com.garnorio.ccpay.changelog;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.ChangeLogAdapter;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request.api.user.pay.UserCouponList;

public class ChangeLogListFragment extends FooterListFragment {

	private String filterType, filterStart, filterEnd;

	@Override
	protected BaseListAdapter createAdapter() {
		return new ChangeLogAdapter(activity, getItems());
	}

	@Override
	protected void onScrolledToBottom() {
		super.onScrolledToBottom();
		// While a page is loading, more bottom-scroll events send no further request.
		if (!isFooterLoading()) {
			setFooterLoading(true);
			loadNextPage();
		}
	}

	/**
	 * Only stores the values; they take effect at the next request, such as the one that loadData
	 * makes.
	 */
	public void setFilter(String type, String start, String end) {
		filterType = type;
		filterStart = start;
		filterEnd = end;
	}

	/**
	 * Keeps the type from setFilter and replaces only the range. Scroll paging stays off until the
	 * new first page comes back full.
	 */
	public void applyFilter(String start, String end) {
		filterStart = start;
		filterEnd = end;
		getItems().clear();
		notifyDataSetChanged();
		disableScrollListener();
		showLoading();
		requestFirstPage();
	}

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		requestFirstPage();
	}

	private void requestFirstPage() {
		// The page size 10 here must match the full-page check in FirstPageCallback and
		// NextPageCallback.
		UserCouponList request = new UserCouponList(activity, filterType, filterStart, filterEnd, getPageCount(), 10, new FirstPageCallback(this));
		request.postRequest();
	}

	@Override
	protected void loadNextPage() {
		super.loadNextPage();
		UserCouponList request = new UserCouponList(activity, filterType, filterStart, filterEnd, getPageCount(), 10, new NextPageCallback(this));
		request.postRequest();
	}

	@Override
	protected void onReleaseFooter() {
	}
}
