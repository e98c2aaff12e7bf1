/*
 * Lists the vouchers the user has received, in pages of 10, with a spacer header and spaced rows.
 * loadData asks for the first page with CouponListCallback, and scrolling to the bottom asks for
 * the next with CouponPageCallback. When the adapter reports an order created from a voucher, the
 * list is emptied and loaded again.
 */
package com.garnorio.ccpay.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CouponListAdapter;
import com.garnorio.ccpay.adapter.CouponOrderListener;
import com.garnorio.ccpay.adapter.LargeCouponListAdapter;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request2.CouponReceiveListRequest;
import com.garnorio.ccpay.utils.AppStateManager;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.pay.sdk.lion.R;

public class CouponListFragment extends FooterListFragment implements CouponOrderListener {

    private CouponListAdapter adapter3;


    @Override
    protected void initData() {
        super.initData();
        AppStateManager.getInstance().startCountdown(activity, Long.MAX_VALUE);
    }

    @Override
    protected void onListViewCreated(ListView listView) {
        super.onListViewCreated(listView);
        View headerView = new View(activity);
        // The 10dp header gives the first row the same gap above it that the 10dp dividers give
        // between rows.
        ListView.LayoutParams layoutParams = new ListView.LayoutParams(0, DensityUtils.dip2px(activity, 10.0f));
        headerView.setLayoutParams(layoutParams);
        listView.addHeaderView(headerView);
        listView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(DensityUtils.dip2px(activity, 10.0f));
        listView.setBackgroundColor(activity.getResources().getColor(R.color.lion_color_F5F5F5));
    }

    @Override
    protected void onReleaseFooter() {
        
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // Only one page request runs at a time while the footer loading flag is set.
        if (!isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        adapter3 = new LargeCouponListAdapter(activity, getItems()).setOrderListener(this);
        return adapter3;
    }

    @Override
    protected void loadData(Context context) {
        new CouponReceiveListRequest(getActivity(), getPageCount(), 10, new CouponListCallback(this)).postRequest();
    }

    @Override
    protected void loadNextPage() {
        // Pages after the first go to CouponPageCallback, which appends to the list instead of
        // replacing it.
        new CouponReceiveListRequest(getActivity(), getPageCount(), 10, new CouponPageCallback(this)).postRequest();
    }


    @Override
    public void onOrderCreated(String orderNo) {
        // An order made from a voucher reloads the list from its first page.
        refresh();
    }

    @Override
    public void refresh() {
        // The first page is asked again from an empty list.
        clearItems();
        notifyDataSetChanged();
        super.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
