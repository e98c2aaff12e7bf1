/*
 * Paged list of expired coupons drawn by CouponAdapter2, fetched 10 per request at page
 * getPageCount(). loadData gets the first page through OverdueCouponRequestCallback, and scrolling
 * to the bottom gets later pages through OverdueCouponPageCallback. The footer-loading flag is set
 * before each next-page request and cleared in the page callback's onFinish, so next-page requests
 * do not overlap.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CouponAdapter2;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request.api.user.pay.ExpiredCouponList;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 优惠券过期列表
 */
public class OverdueCouponFragment extends FooterListFragment {
    @Override
    protected void onListViewCreated(ListView listView) {
        super.onListViewCreated(listView);
        // A zero-size header row sits above the coupons, so a 7.5 dp divider also comes before the
        // first coupon.
        View headView = new View(activity);
        headView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        listView.addHeaderView(headView);
        listView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        listView.setDividerHeight(DensityUtils.dip2px(activity, 7.5f));
    }

    @Override
    protected void onReleaseFooter() {

    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CouponAdapter2(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        new ExpiredCouponList(context, getPageCount(), 10, new OverdueCouponRequestCallback(this)).postRequest();
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // Bottom-scroll events that arrive while a page is still loading are ignored.
        if (!isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        new ExpiredCouponList(activity, getPageCount(), 10, new OverdueCouponPageCallback(this)).postRequest();
    }
}
