/*
 * Singleton that records, under a key built by getUserScopedKey, the wall-clock time in
 * milliseconds of the last saveIntradayInspireCouponTime call.
 */
package com.garnorio.ccpay.utils.prefs;

import android.annotation.TargetApi;
import android.os.Build;

import com.garnorio.ccpay.utils.BasePreferences;

public class ZhushouUserPreferences extends BasePreferences {

	private static ZhushouUserPreferences instance;

	public static ZhushouUserPreferences getInstance() {
		synchronized (ZhushouUserPreferences.class) {
			if (instance == null)
				instance = new ZhushouUserPreferences();
		}
		return instance;
	}
	private ZhushouUserPreferences() {
	}

	@Override
	protected String getFileName() {
		return "zhushou-user-preferences";
	}

	/**
	 * 保存激励优惠券时间记录
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveIntradayInspireCouponTime() {
		// Each call overwrites the previous time, so only the latest is kept.
		getEditor().putLong(getUserScopedKey("key_intraday_inspire_coupon_time"), System.currentTimeMillis()).apply();
	}

	public long getIntradayInspireCouponTime() {
		// Returns 0 when nothing has been saved.
		return getSharedPreferences().getLong(getUserScopedKey("key_intraday_inspire_coupon_time"), 0);
	}

}
