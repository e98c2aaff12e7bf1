/*
 * Paged list of unused coupons drawn by CouponAdapter2, fetched 10 per request at page
 * getPageCount(). The first page goes through UnusedCouponRequestCallback, and later pages go
 * through UnusedCouponPageCallback on scroll to the bottom. The page callback clears the
 * footer-loading flag, so next-page requests do not overlap.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CouponAdapter2;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request.api.user.pay.ValidCouponList;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 优惠券未使用列表
 */
public class UnusedCouponFragment extends FooterListFragment {
    @Override
    protected void onListViewCreated(ListView listView) {
        super.onListViewCreated(listView);
        int dium = DensityUtils.dip2px(activity, 7.5f);
        // A transparent 7.5 dp divider leaves a plain gap between coupons.
        listView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(dium);
    }

    @Override
    protected final void onReleaseFooter() {

    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new CouponAdapter2(activity, getItems());
    }

    @Override
    protected void loadData(Context context) {
        // 加载优惠券列表
        new ValidCouponList(context, getPageCount(), 10, new UnusedCouponRequestCallback(this)).postRequest();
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
        new ValidCouponList(activity, getPageCount(), 10, new UnusedCouponPageCallback(this)).postRequest();
    }
}
