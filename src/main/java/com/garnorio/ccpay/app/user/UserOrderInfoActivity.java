/*
 * Shows an order's name and price and lets the user pick a coupon through GameCouponActivity and a
 * pay channel from a generated list. It then posts the channel choice and lays a WxPayWebFragment
 * over the page. When the web reports a result, or the user backs out of it, the server is asked
 * through OrderPaidCheck whether the order was paid. payStatus is handed to PayResultManager at
 * most once, from finish or from release.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.CustomOrder;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.fragment.PayResultListener;
import com.garnorio.ccpay.fragment.WxPayWebFragment;
import com.garnorio.ccpay.manager.PayResultManager;
import com.garnorio.ccpay.request.api.user.pay.OrderPaidCheck;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.ChoosePayChannelRequest;
import com.garnorio.ccpay.request2.RecordCancelFailPaymentRequest;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.Locale;

/**
 * 订单支付页面：订单名称、金额、代金券、支付渠道；选渠道后打开支付网页，结束时把支付状态交给 PayResultManager
 */
public class UserOrderInfoActivity extends BaseTitleFragmentActivity implements View.OnClickListener, PayResultListener {

    /**
     * Request code of the coupon picker; onActivityResult reads a result only when it comes back
     * with this code.
     */
    static final int REQUEST_COUPON = 1;
    /** 支付渠道代码，与下面的名称一一对应 */
    static final String[] CHANNEL_CODES = {"wechat", "alipay", "qq", "unionpay"};
    /**
     * Display names that match CHANNEL_CODES index for index: row i shows CHANNEL_NAMES[i] and
     * carries CHANNEL_CODES[i] as its tag.
     */
    private static final int[] CHANNEL_NAMES = {R.string.lion_text_pay_type_weixin, R.string.lion_text_pay_type_zhifubao,
            R.string.lion_text_pay_type_qq, R.string.lion_text_pay_type_UnionPay};

    String transactionNo;
    private double orderPrice;
    /** 代金券抵扣的金额 */
    private double discount;
    String couponCode = "";
    /** 选中的支付渠道代码，没选过为 null */
    private String channel;
    /** 页面关闭时交出的状态：没有结果就是取消 */
    int payStatus = 203;
    /**
     * Set by the first deliverResult, so whichever of finish and release runs later does not
     * report a second time.
     */
    private boolean resultDelivered;
    /**
     * Non-null only while the pay web is on screen; onBackPressed uses it to tell whether the web
     * is open.
     */
    WxPayWebFragment webFragment;
    private View couponLayout;
    private TextView priceView;
    private TextView couponNumView;

    /**
     * Opens the pay page for an order the server created, with its payTn as the transaction
     * number.
     */
    public static void start(Context context, CustomOrder order) {
        start(context, order.payTn, order.productName, order.amount);
    }

    public static void start(Context context, String transactionNo, String name, double price) {
        Intent intent = new Intent(context, UserOrderInfoActivity.class);
        intent.putExtra("transaction_no", transactionNo);
        intent.putExtra("order_name", name);
        intent.putExtra("order_price", price);
        // Android needs a new task to start an activity from a context that is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_user_order_info_pay;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        transactionNo = getIntent().getStringExtra("transaction_no");
        orderPrice = getIntent().getDoubleExtra("order_price", 0);
        ((TextView) findViewById(R.id.lion_activity_user_order_info_name)).setText(getIntent().getStringExtra("order_name"));
        priceView = (TextView) findViewById(R.id.lion_activity_user_order_info_price);
        couponNumView = (TextView) findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_num);
        couponLayout = findViewById(R.id.lion_activity_order_info_header_coupon_type_2_coupon_layout);
        couponLayout.setOnClickListener(this);
        LinearLayout channelList = (LinearLayout) findViewById(R.id.lion_activity_user_order_info_channel_list);
        // Adds one row per channel; the code stored in the row's tag is what onClick sends.
        for (int i = 0; i < CHANNEL_CODES.length; i++) {
            View item = ViewInflater.inflate2(this, R.layout.lion_activity_user_order_info_channel_item);
            ((TextView) item.findViewById(R.id.lion_activity_user_order_info_channel_item_name)).setText(CHANNEL_NAMES[i]);
            item.setTag(CHANNEL_CODES[i]);
            item.setOnClickListener(this);
            channelList.addView(item);
        }
        showPrice();
    }

    @Override
    protected void initData() {
        setTitle(R.string.lion_text_goto_pay_type);
    }

    /**
     * With orderPrice 30 and discount 5, the views read 25.00 and -5.00, using the device locale's
     * decimal mark.
     */
    private void showPrice() {
        priceView.setText(String.format(Locale.getDefault(), "%.2f", orderPrice - discount));
        couponNumView.setText(String.format(Locale.getDefault(), "-%.2f", discount));
    }

    @Override
    public void onClick(View v) {
        // The coupon row opens the picker with the order number, full price and current coupon
        // code; the other views given this listener here are the channel rows.
        if (v == couponLayout) {
            Intent intent = new Intent(this, GameCouponActivity.class);
            intent.putExtra("order_id", transactionNo);
            intent.putExtra("order_amount", orderPrice);
            intent.putExtra("coupon_code", couponCode);
            startActivityForResult(intent, REQUEST_COUPON);
        } else {
            LoginHelper.getInstance().showLoadingQuiet(this, getString(R.string.lion_dlg_pay_ing), false);
            channel = (String) v.getTag();
            new ChoosePayChannelRequest(this, transactionNo, channel, couponCode, false,
                    new PayChannelCallback(this)).postRequest();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            couponCode = data.getStringExtra("coupon_code");
            // The picker's order_price extra is used as the discount off the full price, not as
            // the new total.
            discount = data.getDoubleExtra("order_price", 0);
            showPrice();
        }
    }

    /**
     * 打开支付网页
     */
    final void openPayWeb(String url) {
        webFragment = new WxPayWebFragment();
        webFragment.setUrl(url);
        // 支付网页加载完不会自己显示内容，初始化时就显示
        webFragment.setReloadOnInit(true);
        webFragment.setPayResultListener(this);
        webFragment.onContextReady(this);
        // The fragment is added over the page content, so closePayWeb reveals the order page
        // again.
        mFragmentManager.beginTransaction().add(R.id.lion_layout_framelayout, webFragment).commit();
    }

    final void closePayWeb() {
        if (webFragment != null) {
            mFragmentManager.beginTransaction().remove(webFragment).commit();
            webFragment = null;
        }
    }

    /**
     * 支付网页回传的结果只作提示，订单是否已付以服务端为准
     */
    @Override
    public void onPayResult(int result) {
        checkPaid(true);
    }

    /**
     * finishOnUnpaid: 未付款时是否结束页面（支付网页给出结果时结束；用户自己关闭网页时留在本页重新选择）
     */
    final void checkPaid(boolean finishOnUnpaid) {
        new OrderPaidCheck(this, transactionNo, new OrderPaidCallback(this, finishOnUnpaid)).postRequest();
    }

    final void finishWithStatus(int status) {
        // payStatus is set before finish, because finish delivers whatever payStatus holds at that
        // moment.
        payStatus = status;
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webFragment != null) {
            // The fragment handles back first; only when it does not is the web closed and the
            // order checked while the page stays open.
            if (!webFragment.onBackPressed()) {
                closePayWeb();
                checkPaid(false);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        deliverResult();
    }

    /**
     * 只交一次：结束页面时交出，页面没经过 finish 就被销毁时在 release 里交出；选过渠道的取消或失败记到服务端
     */
    private void deliverResult() {
        if (!resultDelivered) {
            resultDelivered = true;
            // A server record is made only when a channel was picked and the status is 201 or the
            // initial 203; otherwise only PayResultManager is told.
            if (channel != null && (payStatus == 201 || payStatus == 203)) {
                new RecordCancelFailPaymentRequest(this, channel, String.valueOf(payStatus), new HttpCallback()).postRequest();
            }
            PayResultManager.getInstance().notifyPayResult(payStatus);
        }
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        // Runs when the page is destroyed; if finish already ran, deliverResult does nothing.
        webFragment = null;
        deliverResult();
    }
}
