/*
 * Records cancelled recharge payments in a cancel count and the latest order tn. Both are stored
 * under keys built by getUserScopedKey.
 */
package com.garnorio.ccpay.utils.prefs;

import android.annotation.TargetApi;
import android.os.Build;

import com.garnorio.ccpay.utils.BasePreferences;

public class CcsdkPayPreferences extends BasePreferences {

	private static CcsdkPayPreferences instance;

	private CcsdkPayPreferences() {
	}


	public static CcsdkPayPreferences getInstance() {
		synchronized (CcsdkPayPreferences.class) {
			if (instance == null)
				instance = new CcsdkPayPreferences();
		}
		return instance;
	}

	@Override
	protected String getFileName() {
		return "ccsdkpay-preferences";
	}

	// 充值订单支付取消

	// 订单支付取消的存储
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void recordRechargeCancel(String tn) {
		// Read, then increment: two cancels leave the count at 2, while the tn keeps only the
		// latest value.
		int rechargeCancelCount = getSharedPreferences().getInt(getUserScopedKey("key_exist_order_recharge_cancel"), 0);
		getEditor().putInt(getUserScopedKey("key_exist_order_recharge_cancel"), rechargeCancelCount + 1).commit();
		getEditor().putString(getUserScopedKey("key_tn_order_recharge_cancel"), tn).commit();
	}

	// 清除支付取消记录
	public void clearRechargeCancel() {
		removeKey(getUserScopedKey("key_exist_order_recharge_cancel"));
		removeKey(getUserScopedKey("key_tn_order_recharge_cancel"));
	}

	/**
	 * True once any cancel has been recorded. After clearRechargeCancel, the count reads back as
	 * its default of 0.
	 */
	public boolean hasRechargeCancel() {
		return 1 <= getSharedPreferences().getInt(getUserScopedKey("key_exist_order_recharge_cancel"), 0);
	}

	public String getRechargeCancelTn() {
		// Returns "" when no tn has been stored.
		return getSharedPreferences().getString(getUserScopedKey("key_tn_order_recharge_cancel"), "");
	}
}
