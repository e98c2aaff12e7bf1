/*
 * Shows two coupon lists for one order in a single frame, toggled by two tabs. addFragments reads
 * order_id, order_amount and coupon_code from the intent, reuses tagged fragments the fragment
 * manager kept or creates new ones, and passes the same order data to both. onClick swaps which
 * fragment is shown and which tab is selected.
 */
package com.garnorio.ccpay.app.user;

import android.content.Intent;
import android.view.View;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.coupon.AvailableCouponFragment;
import com.garnorio.ccpay.coupon.UnavailableCouponFragment;
import com.garnorio.pay.sdk.lion.R;

/**
 * 订单选择代金券页面：可用/不可用两个标签，选中后把 coupon_code 和 order_price 返回给支付页面
 */
public class GameCouponActivity extends BaseTitleFragmentActivity implements View.OnClickListener {

    /**
     * Tags let addFragments find the fragments the fragment manager restored after the activity
     * was recreated.
     */
    private static final String TAG_AVAILABLE = "coupon_available";
    private static final String TAG_UNAVAILABLE = "coupon_unavailable";

    private AvailableCouponFragment availableFragment;
    private UnavailableCouponFragment unavailableFragment;
    private View availableTab;
    private View unavailableTab;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_game_coupon;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        availableTab = findViewById(R.id.lion_tab_coupon_can_use);
        unavailableTab = findViewById(R.id.lion_tab_coupon_out_data);
        availableTab.setOnClickListener(this);
        unavailableTab.setOnClickListener(this);
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        Intent intent = getIntent();
        String orderId = intent.getStringExtra("order_id");
        double orderAmount = intent.getDoubleExtra("order_amount", 0);
        String couponCode = intent.getStringExtra("coupon_code");
        availableFragment = (AvailableCouponFragment) mFragmentManager.findFragmentByTag(TAG_AVAILABLE);
        unavailableFragment = (UnavailableCouponFragment) mFragmentManager.findFragmentByTag(TAG_UNAVAILABLE);
        // Reuse needs both fragments; if either is missing, two new ones are created.
        boolean restored = availableFragment != null && unavailableFragment != null;
        if (!restored) {
            availableFragment = new AvailableCouponFragment();
            unavailableFragment = new UnavailableCouponFragment();
        }
        // The array type compiles only because UnavailableCouponFragment is an
        // AvailableCouponFragment.
        AvailableCouponFragment[] fragments = {availableFragment, unavailableFragment};
        // Order data and this activity are passed on every run, restored fragments included.
        for (AvailableCouponFragment fragment : fragments) {
            fragment.setOrderId(orderId);
            fragment.setOrderAmount(orderAmount);
            // A missing coupon_code becomes an empty string.
            fragment.setSelectedCouponCode(couponCode == null ? "" : couponCode);
            fragment.onContextReady(this);
        }
        if (restored) {
            // After a restore the tabs follow which fragment is hidden, since the fragment manager
            // keeps the hidden state across recreation.
            availableTab.setSelected(!availableFragment.isHidden());
            unavailableTab.setSelected(availableFragment.isHidden());
            return;
        }
        // On a fresh start both fragments go into the same container and the unavailable list is
        // hidden, so the available tab starts selected.
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, availableFragment, TAG_AVAILABLE)
                .add(R.id.lion_layout_framelayout, unavailableFragment, TAG_UNAVAILABLE)
                .hide(unavailableFragment)
                .commit();
        availableTab.setSelected(true);
    }

    @Override
    protected void initData() {
        setTitle(R.string.lion_text_available_coupon_use);
    }

    @Override
    public void onClick(View v) {
        // Any click not from the available tab selects the unavailable list, since only these two
        // views use this listener.
        boolean available = v == availableTab;
        availableTab.setSelected(available);
        unavailableTab.setSelected(!available);
        mFragmentManager.beginTransaction()
                .show(available ? availableFragment : unavailableFragment)
                .hide(available ? unavailableFragment : availableFragment)
                .commit();
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        availableFragment = null;
        unavailableFragment = null;
    }
}
