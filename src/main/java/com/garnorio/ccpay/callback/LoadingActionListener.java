/*
 * Lets callers show a loading dialog with a message, then close it.
 */
package com.garnorio.ccpay.callback;

/**
 * 显示/关闭加载对话框
 */
public interface LoadingActionListener {

    void showDlgLoading(String message);

    void closeDlgLoading();
}
