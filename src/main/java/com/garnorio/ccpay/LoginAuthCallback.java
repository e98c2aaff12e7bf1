package com.garnorio.ccpay;

/**
 * 闪验授权页结果回调：拉起成功、token 结果、返回与关闭
 */
public interface LoginAuthCallback {

    /** 授权页已拉起 */
    void onAuthSuccess();

    /** token 为空表示失败；finishAuth 表示授权页已打开需要关闭 */
    void onTokenResult(String token, boolean finishAuth);

    /** 点击授权页返回 */
    void onBackPressed();

    /** 关闭半透明页面 */
    void onDismiss();
}
