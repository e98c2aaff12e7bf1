/*
 * Shows one wallet change-log entry from the launching intent's extras: the amount as a formatted
 * heading, then two inflated title/value rows. The content is built in
 * initViews_BaseTitleFragmentActivity and the title is set in initData; release has nothing to
 * free.
 */
package com.garnorio.ccpay.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.utils.DateFormatHelper;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

/**
 * 明细详情: the amount, then a row for the type and one for the time (extras "amount", "type",
 * "time").
 */
public class ChangeLogDetailActivity extends BaseTitleFragmentActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_change_log_detail;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        ((TextView) findViewById(R.id.lion_activity_change_log_detail_value)).setText(
                getString(R.string.lion_text_user_wallet_balance_money, getIntent().getStringExtra("amount")));
        ViewGroup content = (ViewGroup) findViewById(R.id.lion_activity_change_log_detail_content);
        // A missing "type" extra gives null, which the row shows as empty text.
        addRow(content, R.string.lion_text_user_change_log_detail_1, getIntent().getStringExtra("type"));
        // A missing "time" extra becomes 0 and is still formatted as a timestamp, not left blank.
        addRow(content, R.string.lion_text_user_change_log_detail_2, DateFormatHelper.formatDateTime(getIntent().getLongExtra("time", 0)));
    }

    /**
     * Inflates a new row on each call and appends it, so rows appear in call order: type first,
     * then time.
     */
    private void addRow(ViewGroup content, int titleId, String value) {
        View row = ViewInflater.inflate2(this, R.layout.lion_activity_change_log_detail_item);
        ((TextView) row.findViewById(R.id.lion_activity_change_log_detail_item_title)).setText(titleId);
        ((TextView) row.findViewById(R.id.lion_activity_change_log_detail_item_value)).setText(value);
        content.addView(row);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_user_change_log_detail);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
    }
}
