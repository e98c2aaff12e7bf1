/*
 * Single callback carrying the phone, account id and code for a rebind.
 */
package com.garnorio.ccpay.callback;

/**
 * 换绑手机：手机号、要绑定的账号 id 与验证码
 */
public interface OnSwitchAccountListener {

    void onSwitchAccount(String phone, String accountId, String code);
}
