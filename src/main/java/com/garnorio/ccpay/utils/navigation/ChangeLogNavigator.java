/*
 * Static entry points that start wallet and coupon screens. All but order payment build an
 * explicit Intent and hand it to ActivityLauncher; order payment goes through
 * UserOrderInfoActivity.start with the order.
 */
package com.garnorio.ccpay.utils.navigation;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.ChangeLogDetailActivity;
import com.garnorio.ccpay.app.UserCouponActivity;
import com.garnorio.ccpay.app.user.GetGameCouponActivity;
import com.garnorio.ccpay.app.user.UserOrderInfoActivity;
import com.garnorio.ccpay.bean.ChangeLogItem;
import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.utils.launch.ActivityLauncher;

/**
 * 钱包与优惠券页面的入口
 */
public class ChangeLogNavigator {

    // 我的优惠券
    public static void startMyCoupon(Context context) {
        ActivityLauncher.launchActivity(context, new Intent(context, UserCouponActivity.class));
    }

    // 领取优惠券
    public static void openCouponList(Context context) {
        ActivityLauncher.launchActivity(context, new Intent(context, GetGameCouponActivity.class));
    }

    // 活动中心: the coupons on offer
    public static void openActivityCenter(Context context) {
        // Opens the same screen as openCouponList.
        openCouponList(context);
    }

    // 明细详情
    public static void open(Context context, ChangeLogItem item) {
        // item must not be null. The extra keys "type", "amount" and "time" must match what
        // ChangeLogDetailActivity reads.
        Intent intent = new Intent(context, ChangeLogDetailActivity.class);
        intent.putExtra("type", item.type);
        // The amount travels as a string via String.valueOf, so the detail screen must read it
        // with getStringExtra and not with a numeric getter.
        intent.putExtra("amount", String.valueOf(item.amount));
        intent.putExtra("time", item.time);
        ActivityLauncher.launchActivity(context, intent);
    }

    // 订单支付
    public static void openCustomOrder(Context context, CustomOrder order) {
        UserOrderInfoActivity.start(context, order);
    }
}
