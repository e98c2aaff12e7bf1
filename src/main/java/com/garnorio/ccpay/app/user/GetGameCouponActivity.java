/*
 * Sets up the get-coupon screen. On init it sets the title and records a coupon page visit in
 * ZhuanfuPreferences. It then hosts a CouponListFragment inside a single frame layout and adds a
 * text action bar menu that opens the user's own coupons. When the activity is destroyed it stops
 * the countdown that AppStateManager keeps for it.
 */
package com.garnorio.ccpay.app.user;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.coupon.CouponListFragment;
import com.garnorio.ccpay.utils.AppStateManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.navigation.ChangeLogNavigator;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.pay.sdk.lion.R;

/**
 * 领取优惠券页面
 */
public class GetGameCouponActivity extends BaseTitleFragmentActivity {
    @Override
    protected void initViews_BaseTitleFragmentActivity() {
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_get_coupon);
        ZhuanfuPreferences.getInstance().saveCouponPageVisit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        CouponListFragment couponListFragment = new CouponListFragment();
        // The fragment gets this activity through onContextReady before it is added, so it has a
        // context before the transaction attaches it.
        couponListFragment.onContextReady(this);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // The container id is the root of the layout returned by getLayoutId, so both must name
        // the same frame layout.
        ft.add(R.id.lion_layout_framelayout, couponListFragment);
        ft.commit();
    }

    @Override
    public void addActionbarMenus() {
        super.addActionbarMenus();
        // 添加我的优惠券menu
        ActionbarMenuTextView menuTextView = (ActionbarMenuTextView) ViewInflater.inflate2(mContext, R.layout.lion_layout_actionbar_menu_text);
        menuTextView.setText(R.string.lion_text_my_coupon);
        addMenuItem(menuTextView);
    }

    @Override
    public void onMenuAction(int menuId) {
        // menuId is not checked, so any menu action that reaches this method opens the my-coupon
        // screen.
        super.onMenuAction(menuId);
        // 进入我的优惠券
        ChangeLogNavigator.startMyCoupon(mContext);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped only after the base class has finished its own teardown.
        AppStateManager.getInstance().stopCountdown(this);

    }
}
