/*
 * One shared instance runs a payment in steps. pay stores the activity weakly, together with the
 * order and the game's listener, then either shows the real-name dialog or goes straight to
 * goToPay. goToPay posts the recharge check with a RechargeCheckCallback. createOrder posts the
 * order with a CreateOrderCallback, which calls openPayPage on success or onPayResult(201) on
 * failure. onPayResult reports to the game's listener once and then drops it.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.app.user.UserOrderInfoActivity;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.manager.PayResultManager;
import com.garnorio.ccpay.request2.CreateCustomBuyOrderRequest;
import com.garnorio.ccpay.request2.RechargeCheck;
import com.garnorio.ccpay.utils.listener.OnPayResultListener;
import com.garnorio.ccsdk.SdkOrderInfo;
import com.garnorio.ccsdk.SdkPayListener;

import java.lang.ref.WeakReference;

/**
 * 游戏内支付：实名认证 → 充值检查 → 下单 → 支付页面；支付页面结束时的状态交给游戏的 SdkPayListener
 */
class PayFlow implements OnPayResultListener {

    static final PayFlow instance = new PayFlow();

    /**
     * Weak, so once the activity is gone goToPay returns without posting anything.
     */
    private WeakReference<Activity> activityRef = new WeakReference<Activity>(null);
    SdkOrderInfo orderInfo;
    private SdkPayListener listener;
    /** 本次下单得到的交易号 */
    String payTn = "";

    void pay(Activity activity, SdkOrderInfo info, SdkPayListener payListener) {
        activityRef = new WeakReference<Activity>(activity);
        orderInfo = info;
        listener = payListener;
        // Reset for each payment, so a failure before any order reports an empty transaction
        // number.
        payTn = "";
        EntityAuthBean authBean = SDK.getInstance().getEntityAuthBean();
        if (authBean.showUserAuth()) {
            // 关闭认证框时 PayAuthCallback 调用 CCPaySdk.userAuthGoToPay 继续支付
            LoginHelper.getInstance().showFloatingFull(activity, true, true, false, null);
            return;
        }
        goToPay();
    }

    void goToPay() {
        Activity activity = activityRef.get();
        if (activity == null || orderInfo == null) {
            return;
        }
        // The amount is parsed here, so "6.00" becomes 6.0. Text that is not a number throws
        // NumberFormatException, and a null amount throws NullPointerException.
        new RechargeCheck(activity, Double.parseDouble(orderInfo.orderAmount), new RechargeCheckCallback(this, activity)).postRequest();
    }

    void createOrder(Activity activity) {
        new CreateCustomBuyOrderRequest(activity, orderInfo, new CreateOrderCallback(this, activity)).postRequest();
    }

    void openPayPage(Activity activity, String transactionNo) {
        payTn = transactionNo;
        // This flow starts listening for the pay result only once a pay page has been opened.
        PayResultManager.getInstance().addListener(this);
        UserOrderInfoActivity.start(activity, transactionNo, orderInfo.productTitle, Double.parseDouble(orderInfo.orderAmount));
    }

    @Override
    public void onPayResult(int status) {
        SdkPayListener payListener = listener;
        if (payListener == null || orderInfo == null) {
            return;
        }
        // The listener is cleared before it is called, so it hears at most one result per pay call
        // and any later result is dropped.
        listener = null;
        payListener.onPayResult(status, payTn, orderInfo.orderAmount);
    }
}
