/*
 * Binds a list of coupon packs and drives a two-step acquire flow. A tap on an unacquired item
 * calls acquireCoupon, which stores the order number, shows a loading prompt and posts a stock
 * check. CouponAcquireCallback then calls loadCouponOrder on success, and CouponOrderCallback
 * opens the resulting order. The adapter registers with PayResultManager when it is built and
 * unregisters in recycle; a pay result of 200 reports the stored order number to the optional
 * CouponOrderListener.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CouponItem;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.manager.PayResultManager;
import com.garnorio.ccpay.request.api.user.pay.CouponStockCheck;
import com.garnorio.ccpay.request.api.user.pay.CouponOrderCreate;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.listener.OnPayResultListener;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 普通礼包列表适配器
 */
public class CouponListAdapter extends BaseListAdapter implements OnPayResultListener {

    // 活动界面显示剩余时间
    protected TextView countdownView;
    // “领取”按钮
    private TextView acquireButton;
    // 点击“领取”时缓存的编号
    private String pendingOrderNo;

    /**
     * Optional; while it is null, payment results and code 10105 are not reported to anyone.
     */
    CouponOrderListener orderListener;

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public CouponListAdapter setOrderListener(CouponOrderListener listener) {
        orderListener = listener;
        return this;
    }

    /**
     * Registration happens in the constructor, so recycle must be called to stop this adapter from
     * receiving pay results.
     */
    public CouponListAdapter(Context context, List list) {
        super(context, list);
        // 支付结果监听
        PayResultManager.getInstance().addListener(this);
    }

    /**
     * The list is closing, so pay results no longer reach this adapter.
     */
    @Override
    public void recycle() {
        // Unregisters before the base class releases its state.
        PayResultManager.getInstance().removeListener(this);
        super.recycle();
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        view = ViewInflater.inflate2(mContext, R.layout.lion_layout_middle_coupon_item);
        return view;
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        final CouponItem couponBean = (CouponItem) items.get(position);
        TextView priceView = (TextView) view.findViewById(R.id.layout_game_coupon_item_price);
        TextView useGameTextView = (TextView) view.findViewById(R.id.layout_game_coupon_item_available_notice);
        // countdownView and acquireButton are fields that are overwritten on every bind, so after
        // a bind they refer to the row bound most recently. refreshAcquireState and
        // LargeCouponListAdapter depend on this.
        countdownView = (TextView) view.findViewById(R.id.layout_game_coupon_item_countdown);
        TextView useTimeText = (TextView) view.findViewById(R.id.layout_game_coupon_item_available_time_notice);
        acquireButton = (TextView) view.findViewById(R.id.layout_game_coupon_item_get);
        TextView canSplitTextView = (TextView) view.findViewById(R.id.layout_game_coupon_item_split_use_notice);
        // The countdown view first shows the pack title; LargeCouponListAdapter replaces this text
        // with the remaining time after calling this method.
        countdownView.setText(couponBean.packageTitle);

        priceView.setText(context.getResources().getString(R.string.lion_text_game_coupon_1, String.valueOf(couponBean.faceValue)));
        // useThreshold, as a string, fills the placeholder of the how-many-use text.
        useGameTextView.setText(String.format(context.getString(R.string.lion_text_how_many_use), String.valueOf(couponBean.useThreshold)));
        useTimeText.setText(couponBean.availableTime);
        // 是否可以分割使用
        canSplitTextView.setVisibility(couponBean.splittable ? View.INVISIBLE : View.VISIBLE);

        // A price above zero shows the buy label, and zero or below shows the take-coupon label;
        // an acquired item then has this label replaced.
        if (couponBean.price > 0) {
            acquireButton.setText(context.getResources().getString(R.string.lion_text_buy));
        } else {
            acquireButton.setText(context.getResources().getString(R.string.lion_text_btn_take_coupon));
        }
        // Must run after the label is set, so the acquired text overrides it.
        refreshAcquireState(couponBean.isAcquired());
        // 点击领取亦或者使用
        acquireButton.setOnClickListener(new CouponUseClickListener(this, couponBean, context));
    }

    /**
     * 改变底部点击按钮的状态
     */
    private void refreshAcquireState(boolean hadAcquire) {
        // Does nothing before the first row has been bound, when acquireButton is still null.
        if (acquireButton != null) {
            acquireButton.setSelected(hadAcquire);
            // An item that is not acquired keeps the label set in bindItemView, and the button is
            // only deselected.
            if (hadAcquire) {
                acquireButton.setText(mContext.getResources().getString(R.string.lion_text_btn_acquired_coupon));
                acquireButton.setSelected(true);
            }
        }
    }

    @Override
    public void onPayResult(int result) {
        // Only result code 200 triggers the callback. pendingOrderNo holds the number stored by
        // the latest acquireCoupon call, or null if none has run.
        if (200 == result) {
            // 支付成功后通知监听器
            if (null != orderListener) {
                orderListener.onOrderCreated(pendingOrderNo);
            }
        }
    }

    /**
     * 礼包领取
     */
    final void acquireCoupon(String orderNo, int num) {
        // Stored before the request so onPayResult can report it later; each new call overwrites
        // it.
        this.pendingOrderNo = orderNo;
        String promptStr = mContext.getResources().getString(R.string.lion_dlg_check_coupon_order_num);
        LoginHelper.getInstance().showLoadingQuiet(mContext, promptStr, false);
        // The count is sent as a string, so a num of 1 becomes "1". The callback keeps orderNo and
        // num to pass on to loadCouponOrder.
        CouponStockCheck couponCheckRequest = new CouponStockCheck(mContext, orderNo, String.valueOf(num), new CouponAcquireCallback(this, orderNo, num));
        couponCheckRequest.postRequest();
    }

    /**
     * 订单
     */
    final void loadCouponOrder(String orderno, int num) {
        // Called from CouponAcquireCallback while its second loading prompt is on screen;
        // CouponOrderCallback.onFinish dismisses that prompt.
        CouponOrderCreate couponOrderRequest = new CouponOrderCreate(mContext, orderno, String.valueOf(num), new CouponOrderCallback(this, orderno));
        couponOrderRequest.postRequest();
    }
}
