/*
 * Coupon page with a usable tab and an expired tab sharing one frame container, switched by
 * TabFragmentSwitcher.
 */
package com.garnorio.ccpay.app;

import android.view.View;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.OverdueCouponFragment;
import com.garnorio.ccpay.fragment.UnusedCouponFragment;
import com.garnorio.ccpay.fragment.base.BaseFragment;
import com.garnorio.pay.sdk.lion.R;

/**
 * 我的优惠券: the usable tab (UnusedCouponFragment) and the expired tab (OverdueCouponFragment).
 */
public class UserCouponActivity extends BaseTitleFragmentActivity {

    private TabFragmentSwitcher switcher;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_user_coupon;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        // Tab order matches fragment order: index 0 is usable coupons, index 1 expired ones.
        View[] tabs = {findViewById(R.id.lion_tab_coupon_can_use), findViewById(R.id.lion_tab_coupon_out_data)};
        BaseFragment[] fragments = {new UnusedCouponFragment(), new OverdueCouponFragment()};
        switcher = new TabFragmentSwitcher(mFragmentManager, R.id.lion_layout_framelayout, tabs, fragments);
        // Opens on the usable tab; that fragment gets its context now, the expired one only when
        // its tab is clicked.
        switcher.select(0);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_my_coupon);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        // Dropping the switcher releases its references to the tab views and fragments.
        switcher = null;
    }
}
