/*
 * Handles the rebate apply button. Only rebateStatus 1 opens the rebate application screen,
 * passing the game id as text, the title and the status. Any other value shows a not-open toast,
 * which matches the disabled style RebateFragment gives the button.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;

import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * 中文名：打开返利申请按钮的点击监听器
 */
class RebateApplyClickListener implements View.OnClickListener {

    final RebateFragment fragment;

    RebateApplyClickListener(RebateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.rebate.rebateStatus != 1) {
            // 禁用，提示不可以申请
            ToastHelper.showLongToastRes(fragment.activity,R.string.lion_toast_game_rebate_apply_not_open);
        } else {
            // 可以申请返利，打开申请返利的界面
            ActivityNavigator.openGameRebate(
                    fragment.activity,
                    String.valueOf(fragment.rebate.gameId),
                    fragment.rebate.title,
                    fragment.rebate.rebateStatus);
        }
    }
}
