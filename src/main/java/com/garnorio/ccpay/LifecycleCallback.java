package com.garnorio.ccpay;

/**
 * 生命周期回调接口
 */
public interface LifecycleCallback {

    /** 刷新 */
    public void onRefresh();

    /**当显示界面时 */
    public void onShow();

    /**当隐藏界面时 */
    public void onHide();

    /**执行resume */
    public void onResume();

    /**执行pause */
    public void onPause();

    /**执行destroy */
    public void onDestroy();

}
