package com.garnorio.ccpay.view.item;

import android.view.View;

import com.garnorio.ccpay.utils.ActivityNavigator;

/**
 * 用户信息一行: opens the user information page with the row's user.
 */
class UserInfoClickListener implements View.OnClickListener {

    final UserInfoView view;

    UserInfoClickListener(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.userBean != null) {
            ActivityNavigator.openUserInformation(v.getContext(), view.userBean);
        }
    }
}
