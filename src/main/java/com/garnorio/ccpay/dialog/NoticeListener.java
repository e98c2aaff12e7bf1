/*
 * Called after the sure button of the notice dialog closes it.
 */
package com.garnorio.ccpay.dialog;

public interface NoticeListener {
    public void onFWHide();
}
