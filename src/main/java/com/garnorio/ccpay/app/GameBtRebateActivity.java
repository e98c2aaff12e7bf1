/*
 * Hosts one GameRebateFragment in a single frame layout, configured from the launching intent's
 * game id, game name and rebate type before it is added.
 */
package com.garnorio.ccpay.app;

import android.support.v4.app.FragmentTransaction;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.GameRebateFragment;
import com.garnorio.pay.sdk.lion.R;

/**
 * 游戏折扣申请——内含GameRebateFragment
 */
public class GameBtRebateActivity extends BaseTitleFragmentActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_framelayout;
    }


    @Override
    protected void addFragments() {
        super.addFragments();

        // 添加Fragment
        GameRebateFragment gameRebateFragment = new GameRebateFragment();
        gameRebateFragment.setGameId(getIntent().getStringExtra("id"));
        gameRebateFragment.setGameName(getIntent().getStringExtra("name"));
        // The rebate type comes from the "need_user_id" extra and falls back to 0 when the intent
        // lacks it.
        gameRebateFragment.setRebateType(getIntent().getIntExtra("need_user_id", 0));
        // The fragment gets this activity as its context before the transaction commits, so the
        // context is in place ahead of the fragment being attached.
        gameRebateFragment.onContextReady(this);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.lion_layout_framelayout, gameRebateFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
    }

    @Override
    protected void initData() {
        setTitle(R.string.lion_text_game_bt_rebate_apply);
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
    }


}
