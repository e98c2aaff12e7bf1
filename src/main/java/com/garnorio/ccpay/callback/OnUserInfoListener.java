/*
 * Callback that delivers user information as a GiftBean.
 */
package com.garnorio.ccpay.callback;

import com.garnorio.ccpay.bean.GiftBean;

public interface OnUserInfoListener {
	
    public void onUserInfo(GiftBean bean);
}
