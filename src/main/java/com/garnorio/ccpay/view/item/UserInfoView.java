/*
 * A user item view that holds the current UserInfo and hands clicks to a UserInfoClickListener
 * given this view; the listener is detached when the activity is destroyed.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.ccpay.bean.UserInfo;

public class UserInfoView extends UserItemView {

	/**
	 * Null until setUserBean is called, and package-private so classes in this package can read
	 * it.
	 */
	UserInfo userBean;

	public UserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new UserInfoClickListener(this));

	}

	/** 设置用户信息bean */
	public void setUserBean(UserInfo userBean) {
		this.userBean = userBean;
	}

	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		setOnClickListener(null);
	}

}
