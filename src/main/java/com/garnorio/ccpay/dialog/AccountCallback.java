package com.garnorio.ccpay.dialog;

/**
 * 重置密码回调接口
 */
public interface AccountCallback {
    /**
     * 手机号验证成功
     * @param userName 手机号对应的用户名
     */
    public void onLoginSuccess(String userName, String phone, String code);
    /**
     * Called when the user leaves verification without success.
     */
    public void onCancel();
}
