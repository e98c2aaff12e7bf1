/*
 * Hosts a PagedListFragment under the my-gifts title inside the shared frame layout. The fragment
 * receives no arguments, only this activity as its context, and it gets that context before the
 * add transaction is committed.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.PagedListFragment;
import com.garnorio.pay.sdk.lion.R;

public class MyGiftActivity extends BaseTitleFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        PagedListFragment myGiftFragment = new PagedListFragment();
        myGiftFragment.onContextReady(this);
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, myGiftFragment)
                .commit();
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {

    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.lion_text_my_gift));
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {

    }
}
