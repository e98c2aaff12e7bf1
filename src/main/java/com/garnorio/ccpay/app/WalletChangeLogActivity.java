/*
 * Wallet change-log page: a list fragment, plus a filter fragment in an overlay container that
 * starts hidden. The action bar menu item opens the overlay, and pressing it again closes it and
 * applies the filter. The filter fragment's own callback closes the overlay too, applying the
 * filter's type and time indexes to the list as strings only when prepare is false.
 */
package com.garnorio.ccpay.app;

import android.view.View;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.changelog.ChangeLogFilterFragment;
import com.garnorio.ccpay.changelog.ChangeLogListFragment;
import com.garnorio.ccpay.changelog.FilterListener;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.actionbar.menu.ActionbarMenuTextView;
import com.garnorio.pay.sdk.lion.R;

/**
 * 钱包明细: the change log list with a filter panel over it, opened from the action bar. Closing
 * the panel applies its choice: the type index is sent as the order type, the time index (day,
 * week, month, three months) as the time type.
 */
public class WalletChangeLogActivity extends BaseTitleFragmentActivity implements FilterListener {

    /**
     * API name handed to the list fragment together with the filter values.
     */
    private static final String API_CHANGE_LOG = "v3.userWallet.changeLog";

    private ChangeLogListFragment listFragment;
    private ChangeLogFilterFragment filterFragment;
    private View filterLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_user_wallet_change_log;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        // Holds the filter fragment and is the overlay that menu clicks show and hide.
        filterLayout = findViewById(R.id.lion_layout_framelayout);
        filterLayout.setVisibility(View.GONE);
    }

    @Override
    public void addActionbarMenus() {
        super.addActionbarMenus();
        ActionbarMenuTextView menuTextView = (ActionbarMenuTextView) ViewInflater.inflate2(mContext, R.layout.lion_layout_actionbar_menu_text);
        menuTextView.setText(R.string.lion_text_user_change_choice);
        addMenuItem(menuTextView);
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        listFragment = new ChangeLogListFragment();
        // Starts with both the type index and the time index at "0".
        listFragment.setFilter(API_CHANGE_LOG, "0", "0");
        filterFragment = new ChangeLogFilterFragment();
        filterFragment.setListener(this);
        mFragmentManager.beginTransaction()
                .add(R.id.lion_activity_user_wallet_change_log, listFragment)
                .add(R.id.lion_layout_framelayout, filterFragment)
                .commit();
        // No tab switcher is used here, so both fragments get the activity as their context right
        // after being added.
        listFragment.onContextReady(this);
        filterFragment.onContextReady(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle(R.string.lion_text_user_change_log);
    }

    @Override
    public void onMenuAction(int menuId) {
        super.onMenuAction(menuId);
        // A menu click while the overlay shows acts as confirming the filter.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            onFilterChanged(false);
        } else {
            filterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFilterChanged(boolean prepare) {
        filterLayout.setVisibility(View.GONE);
        if (!prepare) {
            // For example, type index 2 and time index 1 reach the list as "2" and "1".
            listFragment.applyFilter(String.valueOf(filterFragment.getTypeIndex()), String.valueOf(filterFragment.getTimeIndex()));
        }
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        // Dropping the fragments releases the activity's references to them.
        listFragment = null;
        filterFragment = null;
    }
}
