/*
 * Lists pending coupons in a dialog, and the adapter reports created orders back through
 * CouponOrderListener. The close button, the "more" button and cancellation each dismiss the
 * dialog and notify the ActivityCallback; "more" also opens the coupon list. When an order is
 * created, the matching coupon is marked selected, its count is lowered by one and the adapter is
 * told to redraw.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.adapter.CouponListAdapter;
import com.garnorio.ccpay.adapter.CouponOrderListener;
import com.garnorio.ccpay.bean.CouponItem;
import com.garnorio.ccpay.callback.ActivityCallback;
import com.garnorio.ccpay.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class PendingCouponDialog2 extends BaseDialog implements CouponOrderListener {

    // 数据源
    private List coupons;
    // 列表
    private ListView listView;
    // 适配器
    private CouponListAdapter adapter;
    // ui回调
    ActivityCallback listener;

    public PendingCouponDialog2(Context context) {
        super(context);
    }

    public PendingCouponDialog2 setListener(ActivityCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Set this before the views are built, because initList hands the list to the adapter at that
     * point.
     */
    public void setCoupons(List coupons) {
        this.coupons = coupons;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_pending_coupon;
    }

    @Override
    protected void initViews(View dialogView) {
        // close
        View closeViiew = dialogView.findViewById(R.id.lion_dlg_pending_coupon_close);
        closeViiew.setOnClickListener(new PendingCouponCloseListener(this));
        // more
        TextView tvMore = (TextView) dialogView.findViewById(R.id.lion_dlg_pending_coupon_more);
        // setFlags replaces the paint flags, so only underline and anti-aliasing stay on.
        tvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvMore.setOnClickListener(new PendingCouponMoreListener(this));
        // 初始化列表
        initList(dialogView);
        setOnCancelListener(new PendingCouponCancelListener(this));
    }

    /**
     * 初始化列表
     *
     * @param dialogView
     */
    protected void initList(View dialogView) {
        listView = (ListView) dialogView.findViewById(R.id.lion_dlg_pending_coupon_list);
        // A transparent divider 7 dp tall leaves a plain gap between coupon rows.
        listView.setDivider(mContext.getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(DensityUtils.dip2px(mContext, 7));
        // The adapter gets the coupons list as it is now. onOrderCreated later replaces the
        // field with a new list but only notifies the adapter.
        adapter = new CouponListAdapter(mContext, coupons).setOrderListener(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onOrderCreated(String couponId) {
        List<CouponItem> list = new ArrayList<CouponItem>();
        // coupons must be set and must hold only CouponItem objects, because the raw list is cast
        // without checks.
        for (CouponItem coupon : (List<CouponItem>) coupons) {
            // Every item whose id matches is changed, so duplicate ids each lose one. For example,
            // counts 3 and 1 for ids A and B become 2 and 1 after an order on A, and A is marked
            // selected.
            if (TextUtils.equals(coupon.id, couponId)) {
                // 该选中，并减数量
                coupon.count = coupon.count - 1;
                coupon.selected = 1;
            }
            // The same item objects are kept in the same order, so only the matched ones differ.
            list.add(coupon);
        }
        setCoupons(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
