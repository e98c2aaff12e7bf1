/*
 * Singleton over its own preferences file, holding assorted state: a notice flag, message counts,
 * saved passwords, the last shanyan login data, JSON snapshots of the latest and previous login
 * records, a privacy consent flag, floating message text and type, and per-page visit dates for
 * once-a-day checks. Some keys go through getUserScopedKey, some are prefixed with a userName
 * argument, and the rest are fixed. Each getter supplies a default when nothing is stored.
 */
package com.garnorio.ccpay.utils.prefs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.utils.BasePreferences;
import com.garnorio.ccpay.utils.DateUtils;
import com.garnorio.ccpay.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanfuPreferences extends BasePreferences {

	private static ZhuanfuPreferences instance;

	private ZhuanfuPreferences() {
	}

	public static ZhuanfuPreferences getInstance() {
		// Locking on the class for every call stops two threads from building separate instances.
		synchronized (ZhuanfuPreferences.class) {
			if (instance == null)
				instance = new ZhuanfuPreferences();
		}
		return instance;
	}

	@Override
	protected String getFileName() {
		return "zhuanfu-preferences";
	}

	// 关闭通知
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void dismissFwNotice() {
		// Stores false under a key whose default is true, so the notice shows until this is
		// called.
		getEditor().putBoolean(getUserScopedKey("key_fw_show_hide_notice"), false).apply();
	}

	// 判断是否应当展示通知
	public boolean shouldShowFwNotice() {
		return getSharedPreferences().getBoolean(getUserScopedKey("key_fw_show_hide_notice"), true);
	}

	// 活动消息数目存储

	// 存储消息数目
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setActivityMsgCount(int count) {
		// Overwrites the count; nothing here increments it.
		getEditor().putInt(getUserScopedKey("key_activity_msg_count"), count).apply();
	}

	// 获取消息数目，使用默认值0
	public int getActivityMsgCount() {
		return getSharedPreferences().getInt(getUserScopedKey("key_activity_msg_count"), 0);
	}

	// 反馈消息数目存储

	// 存储消息数目
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setFeedBackMsgCount(int count) {
		getEditor().putInt(getUserScopedKey("key_feed_back_msg_count"), count).apply();
	}

	// 获取消息数目，使用默认值0
	public int getFeedBackMsgCount() {
		return getSharedPreferences().getInt(getUserScopedKey("key_feed_back_msg_count"), 0);
	}

	/**
	 * 保存用户账号密码，key 为 userName + "_key_account_password"，密码为空时不保存
	 * 清除方法为  {@linkplain #clearAccountPassword(String userName)}
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setAccountPassword(String userName, String password) {
		// An empty or null password is skipped, so it never overwrites a password saved earlier.
		if (!TextUtils.isEmpty(password)) {
			// The key is userName plus a suffix, for example "u1_key_account_password". A null
			// userName turns into the text "null".
			String key = userName + "_key_account_password";
			getEditor().putString(key, password).apply();
		}
	}

	public String getAccountPassword(String userName) {
		String key = userName + "_key_account_password";
		// Returns "" when no password is stored for that name.
		return getSharedPreferences().getString(key, "");
	}

	public void clearAccountPassword(String userName) {
		// An empty or null name removes nothing.
		if (!TextUtils.isEmpty(userName)) {
			String key = userName + "_key_account_password";
			removeKey(key);
		}
	}

	/**
	 * 闪验登录保存用户登录信息
	 */
	public void saveLoginByShanyan(Context context, String phone, String token,
								   String protocolName, String phoneOperator, String protocolDesc, String protocolUrl) {
		// These six keys are fixed rather than user-scoped, and each put is committed
		// synchronously before the next one.
		getEditor().putString("user_login_by_shanyan_phone", phone).commit();
		getEditor().putString("user_login_by_shanyan_token", token).commit();
		getEditor().putString("user_login_by_shanyan_protocol_name", protocolName).commit();
		getEditor().putString("user_login_by_shanyan_phone_operator", phoneOperator).commit();
		getEditor().putString("user_login_by_shanyan_protocol_url", protocolUrl).commit();
		getEditor().putString("user_login_by_shanyan_protocol_desc", protocolDesc).commit();

		// The token is logged as *** when present and as "" when empty, so its value never reaches
		// the log.
		Logger.info("ShanyanShanyan", "saveLoginByShanyanWithoutIMSI", "phone:" + phone,
				"token:" + (TextUtils.isEmpty(token) ? "" : "***"), "protocolName:" + protocolName, "phoneOperator:" + phoneOperator,
				"protocolDesc:" + protocolDesc, "protocolUrl:" + protocolUrl);
	}

	/**
	 * 获取闪验登录保存的用户登录信息
	 */
	public LoginResultBean getLoginByShanyan(Context context) {
		// Each field is read back from the keys that saveLoginByShanyan writes, and any missing
		// field comes back as "". loginType is always 1, whatever was stored.
		LoginResultBean loginResultBean = new LoginResultBean();
		// 闪验登录
		loginResultBean.loginType = 1;
		// 手机号
		loginResultBean.phone = getShanyanPhone(context);
		// 登录鉴权用的token
		loginResultBean.token = getShanyanToken(context);
		// 闪验登录协议名称
		loginResultBean.protocolName = getShanyanProtocolName(context);
		// 运营商取号
		loginResultBean.phoneOperator = getShanyanPhoneOperator(context);
		// 授权描述
		loginResultBean.protocolDesc = getShanyanProtocolDesc(context);
		// 授权页协议跳转链接
		loginResultBean.protocolUrl = getShanyanProtocolUrl(context);

		// Masks the token the same way saveLoginByShanyan does.
		Logger.info("ShanyanShanyan", "getLoginByShanyanWithoutIMSI", "phone:" + loginResultBean.phone,
				"token:" + (TextUtils.isEmpty(loginResultBean.token) ? "" : "***"), "protocolName:" + loginResultBean.protocolName, "phoneOperator:" +
						loginResultBean.phoneOperator, "protocolDesc:" + loginResultBean.protocolDesc, "protocolUrl:" +
						loginResultBean.protocolUrl);
		return loginResultBean;

	}

	/**
	 * Each reader's key must match the literal used by the corresponding put in
	 * saveLoginByShanyan.
	 */
	private String getShanyanPhone(Context context) {
		return getSharedPreferences().getString("user_login_by_shanyan_phone", "");
	}

	private String getShanyanToken(Context context){
		return getSharedPreferences().getString("user_login_by_shanyan_token", "");
	}

	private String getShanyanProtocolName(Context context){
		return getSharedPreferences().getString("user_login_by_shanyan_protocol_name", "");
	}

	private String getShanyanPhoneOperator(Context context){
		return getSharedPreferences().getString("user_login_by_shanyan_phone_operator", "");
	}

	private String getShanyanProtocolUrl(Context context){
		return getSharedPreferences().getString("user_login_by_shanyan_protocol_url", "");
	}

	private String getShanyanProtocolDesc(Context context){
		return getSharedPreferences().getString("user_login_by_shanyan_protocol_desc", "");
	}

	/**
	 * 存储最近的登录conf记录
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveLatestUserLoginRecord(AccountInfo latestUserLoginRecord) {
		// The record must be non-null. Its JSON text is stored and later rebuilt through
		// AccountInfo(JSONObject).
		String json = latestUserLoginRecord.toJsonString();
		getEditor().putString("key_latest_user_login_record", json).apply();
	}

	public AccountInfo getLatestUserLoginRecord() {
		String json = getSharedPreferences().getString("key_latest_user_login_record", "");
		// Nothing stored, or text that fails to parse, yields null, so callers must handle null.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				return new AccountInfo(jo);
			} catch (JSONException e) {
				// Parse errors are only printed, and control falls through to return null.
				e.printStackTrace();
			}
		}
		return null;
	}

	public void clearLatestUserLoginRecord() {
		// Removes only the latest record; the previous record stays under its own key.
		removeKey("key_latest_user_login_record");
	}

	/**
	 * 存储上一次用户登录的conf记录
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void savePrevUserLoginRecord(AccountInfo latestUserLoginRecord) {
		// Uses the same JSON round trip as the latest record, under a separate key.
		String json = latestUserLoginRecord.toJsonString();
		getEditor().putString("key_prev_user_login_record", json).apply();
	}

	/**
	 * Returns null when nothing is stored or the stored JSON is invalid.
	 */
	public AccountInfo getPrevUserLoginRecord() {
		String json = getSharedPreferences().getString("key_prev_user_login_record", "");
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject jo = new JSONObject(json);
				return new AccountInfo(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 隐私权限同意与否
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setPrivacyPermissionAgreed() {
		// Only ever writes true; no method here resets the flag.
		getEditor().putBoolean("key_privacy_permission_agree", true).apply();
	}

	public boolean isPrivacyPermissionAgreed() {
		// False until setPrivacyPermissionAgreed has run.
		return getSharedPreferences().getBoolean("key_privacy_permission_agree", false);
	}
	/**
	 * 添加授权后是否提示过授权成功
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setAddAuthSuccessShown(String userName) {
		// Keyed by a userName prefix rather than getUserScopedKey, so the flag belongs to whatever
		// name is passed.
		String key = userName + "_key_show_add_auth_success";
		getEditor().putBoolean(key, true).apply();
	}

	public boolean isAddAuthSuccessShown(String userName) {
		String key = userName + "_key_show_add_auth_success";
		// False for any name never passed to setAddAuthSuccessShown.
		return getSharedPreferences().getBoolean(key, false);
	}

	/**
	 * 悬浮球提示文案
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setFloatingMsg(String floatingMsg) {
		getEditor().putString(getUserScopedKey("key_floating_msg"), floatingMsg).apply();
	}

	public String getFloatingMsg() {
		// Returns "" when no message is stored under the scoped key.
		return getSharedPreferences().getString(getUserScopedKey("key_floating_msg"), "");
	}

	/**
	 * 悬浮球提示文案类型，默认-1
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setFloatingMsgType(int type) {
		getEditor().putInt(getUserScopedKey("key_floating_msg_type"), type).apply();
	}

	public int getFloatingMsgType() {
		// Any stored type, including 0, differs from the -1 returned when nothing is stored.
		return getSharedPreferences().getInt(getUserScopedKey("key_floating_msg_type"), -1);
	}

	/**
	 * 全新首访（每日）
	 */

	// 优惠券页
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveCouponPageVisit() {
		// Stores the current time as text formatted by DateUtils.formatDate, replacing any earlier
		// value.
		getEditor().putString(getUserScopedKey("key_user_into_coupon_page"), DateUtils.formatDate(System.currentTimeMillis())).apply();
	}

	public boolean isCouponPageVisitedToday() {
		String saveDate = getSharedPreferences().getString(getUserScopedKey("key_user_into_coupon_page"), "");
		// True only when the stored text equals the current time formatted the same way, so a
		// value saved on an earlier day gives false.
		return TextUtils.equals(DateUtils.formatDate(System.currentTimeMillis()), saveDate);
	}

	// 用户中心页
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveUserCenterVisit() {
		// Same once-a-day record as the coupon page, under its own key.
		getEditor().putString(getUserScopedKey("key_user_center_page"), DateUtils.formatDate(System.currentTimeMillis())).apply();
	}

	public boolean isUserCenterVisitedToday() {
		String saveDate = getSharedPreferences().getString(getUserScopedKey("key_user_center_page"), "");
		return TextUtils.equals(DateUtils.formatDate(System.currentTimeMillis()), saveDate);
	}

	// 返利专区
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveUserRebateVisit() {
		// Same once-a-day record as the coupon page, under its own key.
		getEditor().putString(getUserScopedKey("key_user_rebate_page"), DateUtils.formatDate(System.currentTimeMillis())).apply();
	}

	public boolean isUserRebateVisitedToday() {
		String saveDate = getSharedPreferences().getString(getUserScopedKey("key_user_rebate_page"), "");
		return TextUtils.equals(DateUtils.formatDate(System.currentTimeMillis()), saveDate);
	}

	// 礼包专区
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveUserGiftVisit() {
		// Same once-a-day record as the coupon page, under its own key.
		getEditor().putString(getUserScopedKey("key_user_gift_page"), DateUtils.formatDate(System.currentTimeMillis())).apply();
	}

	public boolean isUserGiftVisitedToday() {
		String saveDate = getSharedPreferences().getString(getUserScopedKey("key_user_gift_page"), "");
		return TextUtils.equals(DateUtils.formatDate(System.currentTimeMillis()), saveDate);
	}
}
