/*
 * Callback through which a hover layout reports scroll offset and height.
 */
package com.garnorio.ccpay.widget;

/**
 * 悬停布局的回调
 */
public interface HoverAction {

    boolean isPullDisabled();

    void onHoverOffset(int height, int maxHeight);
}
