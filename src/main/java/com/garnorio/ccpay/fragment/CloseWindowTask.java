/*
 * Closes the hosting activity for the page's closeWindow call, setting RESULT_CANCELED first so
 * the caller receives a cancel result.
 */
package com.garnorio.ccpay.fragment;

import android.app.Activity;

class CloseWindowTask implements Runnable {
    final WebCcPlayJsBridge owner;
    CloseWindowTask(WebCcPlayJsBridge outer) {
        owner = outer;
    }
    @Override
    public void run() {
        owner.owner.getActivity().setResult(Activity.RESULT_CANCELED);
        owner.owner.getActivity().finish();
    }
}
