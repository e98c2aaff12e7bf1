/*
 * Receives back taps, and menu taps as the tapped item's id.
 */
package com.garnorio.ccpay.widget.actionbar;

/**
 * 标题栏的返回与菜单点击
 */
public interface OnActionBarMenuAction {

    void onBackAction();

    void onMenuAction(int menuId);
}
