package com.garnorio.ccsdk;

/**
 * Told the answer to a permission request.
 */
public interface OnPermissionsListener {

    void onSuccess(int requestCode);

    void onFail(int requestCode);

    void onCancel();

    String getPermissionTip();

    boolean onShowTipDialog();
}
