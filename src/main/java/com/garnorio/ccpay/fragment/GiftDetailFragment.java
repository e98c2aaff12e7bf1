/*
 * Shows the detail of one gift. When the base class calls loadData, it posts a GiftDetailRequest
 * for the stored gift ID. GiftDetailCallback then writes the returned GiftBean into this
 * fragment's views through showGiftDetail and switches to the content state. The giftItemLayout
 * field is package-private so that the callback can reach it directly.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.request2.GiftDetailRequest;
import com.garnorio.ccpay.utils.DateFormatHelper;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.lion.R;

// 礼包详情
public class GiftDetailFragment extends LoadingFragment {

    // 礼包布局
    GiftInfoItemLayout giftItemLayout;
    // 内容
    private TextView contentView;
    // 使用说明
    private TextView useMethodView;
    // 有效期
    private TextView exchangeView;
    // 礼包ID
    private String giftId;

    //******************* 初始化 ********************//

    /** 设置礼包的ID **/
    public void setGiftId(String giftId) {
        // Must be set before the base class triggers loadData, since the request reads this field
        // at that moment.
        this.giftId = giftId;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_gift_detail;
    }

    @Override
    protected void initViews(View rootView) {
        giftItemLayout = (GiftInfoItemLayout) rootView.findViewById(R.id.lion_layout_gift_item);
        contentView = (TextView) rootView.findViewById(R.id.lion_layout_gift_detail_content);
        exchangeView = (TextView) rootView.findViewById(R.id.lion_layout_gift_detail_exchange);
        useMethodView = (TextView) rootView.findViewById(R.id.lion_layout_gift_detail_use_method);
        // Set while the views are built, before any response arrives and binds a gift to the
        // layout.
        giftItemLayout.setIsGiftIconShown(true);
    }

    @Override
    protected void onReleaseContent() {
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // The callback keeps this fragment and writes into its views, so the views found in
        // initViews must exist by now; BaseFragment only loads after the view is created.
        GiftDetailRequest request = new GiftDetailRequest(context, giftId, new GiftDetailCallback(this));
        request.postRequest();
    }

    /** 显示礼包具体数据 **/
    public void showGiftDetail(GiftBean giftBean) {
        // 礼包内容
        contentView.setText(giftBean.content);
        // 有效期
        String exchangeText = exchangeView.getText().toString();
        // The text already in the view serves as the format pattern. Its placeholders are filled
        // with the formatted start and end times, and the result replaces the pattern in the view.
        exchangeText = String.format(exchangeText, DateFormatHelper.formatDateTime(giftBean.startTime), DateFormatHelper.formatDateTime(giftBean.endTime));
        exchangeView.setText(exchangeText);
        // 使用说明
        useMethodView.setText(giftBean.useMethod);
    }

}
