package com.garnorio.ccpay.app;

import android.view.View;

import com.garnorio.ccpay.bean.ClientPackageBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 福利信息回调: keeps the info, builds the tabs from it and shows the tab bar again; the rebate tab
 * shows only when the game has a rebate.
 */
class WelfareInfoCallback extends HttpCallback {

    final WelfareActivity activity;

    WelfareInfoCallback(WelfareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        ClientPackageBean info = (ClientPackageBean) ((ApiResult) result).second;
        activity.welfareInfo = info;
        boolean hasRebate = info != null && info.hasRebate();
        activity.tabRebate.setVisibility(hasRebate ? View.VISIBLE : View.GONE);
        activity.tabRebateLine.setVisibility(hasRebate ? View.VISIBLE : View.GONE);
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.initFragments(info);
    }

    @Override
    public void onFailure(int code, String message) {
        if (activity.isFinishing()) {
            return;
        }
        ToastHelper.showLongToast(activity, message);
        // Without the info the tabs are still built, with no rebate page.
        activity.tabRebate.setVisibility(View.GONE);
        activity.tabRebateLine.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.initFragments(null);
    }
}
