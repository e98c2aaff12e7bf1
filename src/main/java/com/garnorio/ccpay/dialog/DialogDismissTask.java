/*
 * Runnable that calls BaseDialog.performSuperShow on its dialog, so running it shows the dialog
 * rather than dismissing it.
 */
package com.garnorio.ccpay.dialog;

/**
 * BaseDialog.show 投递的任务：真正显示对话框
 */
final class DialogDismissTask implements Runnable {

    private final BaseDialog dialog;

    DialogDismissTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        BaseDialog.performSuperShow(dialog);
    }
}
