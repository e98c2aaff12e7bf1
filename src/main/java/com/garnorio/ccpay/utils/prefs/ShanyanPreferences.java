/*
 * Singleton store of five strings in their own preferences file, each with a setter and a getter
 * that share one key literal. Keys are used as they are, without getUserScopedKey, and every
 * getter returns "" for a value never set.
 */
package com.garnorio.ccpay.utils.prefs;

import android.annotation.TargetApi;

import com.garnorio.ccpay.utils.BasePreferences;

/**
 * 闪验登录保存数据到本地
 */
@TargetApi(9)
public class ShanyanPreferences extends BasePreferences {

	private static ShanyanPreferences instance;

	public static ShanyanPreferences getInstance() {
		// Locks on the class for every call, so only one instance is ever built.
		synchronized (ShanyanPreferences.class) {
			if (instance == null)
				instance = new ShanyanPreferences();
		}
		return instance;
	}
	private ShanyanPreferences() {
	}

	@Override
	protected String getFileName() {
		return "cc_zf_shanyan_pref";
	}

	/**
	 * 保存手机号
	 */
	public void setPhone(String phone) {
		// apply updates the in-memory value at once and writes to disk in the background.
		getEditor().putString("user_bind_by_shanyan_phone", phone).apply();
	}

	public String getPhone() {
		return getSharedPreferences().getString("user_bind_by_shanyan_phone", "");
	}

	/**
	 * 保存闪验登录协议名称
	 */
	public void setProtocolName(String protocolName) {
		getEditor().putString("user_bind_by_shanyan_protocolName", protocolName).apply();
	}

	public String getProtocolName() {
		return getSharedPreferences().getString("user_bind_by_shanyan_protocolName", "");
	}

	/**
	 * 保存闪验登录运营商取号
	 */
	public void setPhoneOperator(String phoneOperator) {
		getEditor().putString("user_bind_by_shanyan_phoneOperator", phoneOperator).apply();
	}

	public String getPhoneOperator() {
		return getSharedPreferences().getString("user_bind_by_shanyan_phoneOperator",  "");
	}

	/**
	 * 保存闪验登录协议描述
	 */
	public void setProtocolDesc(String protocolDesc) {
		getEditor().putString("user_bind_by_shanyan_protocolDesc", protocolDesc).apply();
	}

	public String getProtocolDesc() {
		return getSharedPreferences().getString("user_bind_by_shanyan_protocolDesc", "");
	}

	/**
	 * 保存一键登录协议url
	 */
	public void setProtocolUrl(String protocolUrl) {
		// This key is spelled in lowercase as "protocolurl", and any reader must use exactly that
		// spelling.
		getEditor().putString("user_bind_by_shanyan_protocolurl", protocolUrl).apply();
	}

	public String getProtocolUrl() {
		return getSharedPreferences().getString("user_bind_by_shanyan_protocolurl", "");
	}

}
