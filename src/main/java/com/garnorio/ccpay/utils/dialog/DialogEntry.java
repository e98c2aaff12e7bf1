/*
 * Pairs a dialog with the integer priority that DialogQueue uses as its key; a higher number is
 * shown first.
 */
package com.garnorio.ccpay.utils.dialog;

import com.garnorio.ccpay.dialog.BaseDialog;

public class DialogEntry {
    // 优先级
    public int priority;
    // 弹窗实例
    public BaseDialog dialog;

    public DialogEntry(int priority, BaseDialog dialog) {
        this.priority = priority;
        this.dialog = dialog;
    }
}
