/*
 * Receives the user name and password of the tapped saved account.
 */
package com.garnorio.ccpay.widget;

/**
 * 选中已保存的账号
 */
public interface OnItemSelectAction {

    void onItemSelected(String account, String pwd);
}
