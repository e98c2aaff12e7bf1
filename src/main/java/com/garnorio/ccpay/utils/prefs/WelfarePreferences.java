/*
 * Singleton store of a rebate contact type and a contact value under fixed keys, with no
 * getUserScopedKey scoping.
 */
package com.garnorio.ccpay.utils.prefs;

import com.garnorio.ccpay.utils.BasePreferences;

/**
 * 福利相关set/get方法在此类中
 */
public class WelfarePreferences extends BasePreferences {

	private static WelfarePreferences instance;

	public static WelfarePreferences getInstance() {
		synchronized (WelfarePreferences.class) {
			if (instance == null)
				instance = new WelfarePreferences();
		}
		return instance;
	}

	@Override
	protected String getFileName() {
		return "welfare-preferences";
	}

	/**
	 * 设置返利联系方式类型
	 */
	public void setRebateContactType(int type) {
		// Written with apply, so getRebateContactType sees the new type immediately.
		getEditor().putInt("key_rebate_contact_type", type).apply();
	}

	/**
	 * 返利联系方式类型，默认0
	 */
	public int getRebateContactType() {
		return getSharedPreferences().getInt("key_rebate_contact_type", 0);
	}

	public void setRebateContactValue(String value) {
		getEditor().putString("key_rebate_contact_value", value).apply();
	}

	/**
	 * Returns "" when no contact value has been saved.
	 */
	public String getRebateContactValue() {
		return getSharedPreferences().getString("key_rebate_contact_value", "");
	}

	private WelfarePreferences() {
	}

}
