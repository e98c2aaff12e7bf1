/*
 * Answers whether a list sits at its top, for its host.
 */
package com.garnorio.ccpay.widget;

/**
 * 列表是否在顶部
 */
public interface ListViewAction {

    boolean isCustomListTop();
}
