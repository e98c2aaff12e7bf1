/*
 * Handles the HTTP result of an authorization request: on success it may resync game time and then
 * tells an optional AuthResultCallback, and on failure it passes on only the message, dropping the
 * code. Both overrides call the superclass first, so its handling runs before the result callback.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;

class ShanyanAuthHandler extends HttpCallback {


    final SyAuthDialogCallback loginListener;
    final AuthResultCallback resultCallback;

    ShanyanAuthHandler(SyAuthDialogCallback loginListener1, AuthResultCallback resultCallback1) {
        loginListener = loginListener1;
        resultCallback = resultCallback1;
    }

    @Override
    public void onSuccess(Object  entity) {
        super.onSuccess(entity);
        // Sync runs when the timer is counting or, failing that, when the entity auth bean is not
        // adult; an adult with no timer running skips it.
        if (SyncGameTimeHelper.getInstance().isCounting()) {
            SyncGameTimeHelper.getInstance().syncGameTime();
        } else if (!SDK.getInstance().getEntityAuthBean().isAdult()) {
            SyncGameTimeHelper.getInstance().syncGameTime();
        }
        if (resultCallback != null) {
            resultCallback.onSuccess();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (resultCallback != null) {
            resultCallback.onFailure(msg);
        }
    }
}
