/*
 * Lets the user pick one voucher for an order and hands it back to the calling screen. The caller
 * sets the order id, the order amount and any voucher already chosen before the list loads.
 * loadData fetches vouchers through AvailableCouponList, and AvailableCouponCallback keeps only
 * those whose minimum the order meets. CouponItemClickListener changes the choice and its
 * discount, and the use button sends both back as activity result extras.
 */
package com.garnorio.ccpay.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request.api.user.pay.AvailableCouponList;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 可用的代金券页面
 */
public class AvailableCouponFragment extends FooterListFragment{

    /**
     * Enabled by the callbacks only when the list has items.
     */
    protected TextView useButton;
    protected String orderId;
    /** 用户选择的代金券CouponCode值 */
    protected String selectedCouponCode;
    protected CouponAdapter adapter2;
    protected double orderAmount;
    /**
     * Amount the chosen voucher takes off the order, at most orderAmount; reset to 0 when a choice
     * is cleared.
     */
    protected double discountAmount;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSelectedCouponCode(String code) {
        selectedCouponCode = code;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        useButton = (TextView) rootView.findViewById(R.id.lion_activity_available_coupon_use_sure);
        useButton.setOnClickListener(this);


        listView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(DensityUtils.dip2px(context, 7.5f));
        listView.setOnItemClickListener(new CouponItemClickListener(this));

    }

    @Override
    protected void onReleaseFooter() {
        
    }

    @Override
    protected BaseListAdapter createAdapter() {
        adapter2 = new CouponAdapter(context, getItems());
        // The adapter marks the preselected voucher, so setSelectedCouponCode must run before the
        // adapter is created.
        adapter2.setSelectedId(selectedCouponCode);
        return adapter2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_available_coupon;
    }
    @Override
    protected int getContentViewId() {
        return R.id.lion_activity_available_coupon;
    }

    @Override
    protected void loadData(Context context) {
        new AvailableCouponList(this.context, orderId, new AvailableCouponCallback(this)).postRequest();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Any click that reaches this listener, the use button included, returns the current
        // choice.
        returnSelectedCoupon();
    }
    private void returnSelectedCoupon(){
        // Only a GameCouponActivity host receives a result; with any other host the click does
        // nothing more.
        if(context instanceof GameCouponActivity){
            GameCouponActivity activity = (GameCouponActivity) this.context;
            Intent intent = activity.getIntent();
            // 将代金劵的CouponCode传递给调用页面
            intent.putExtra("coupon_code", selectedCouponCode);
            intent.putExtra("order_price",discountAmount);

            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }
    }
}
