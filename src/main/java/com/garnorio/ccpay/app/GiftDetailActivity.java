/*
 * Hosts a GiftDetailFragment for the gift whose id arrives in the "gift_id" intent extra, titled
 * with the gift-detail string.
 */
package com.garnorio.ccpay.app;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.GiftDetailFragment;
import com.garnorio.pay.sdk.lion.R;

public class GiftDetailActivity extends BaseTitleFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }

    @Override
    protected void addFragments() {
        super.addFragments();
        // Null when the extra is absent; the id is handed to the fragment unchecked.
        String giftId = getIntent().getStringExtra("gift_id");

        GiftDetailFragment giftDetailFragment = new GiftDetailFragment();
        giftDetailFragment.setGiftId(giftId);
        // The context is given before the add is committed, as on the other single-fragment
        // screens here.
        giftDetailFragment.onContextReady(this);
        mFragmentManager.beginTransaction()
                .add(R.id.lion_layout_framelayout, giftDetailFragment)
                .commit();
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {

    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.lion_text_gift_detail));
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {

    }
}
