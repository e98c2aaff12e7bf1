/*
 * Requests storage and phone-state permissions in two stages. requestPermissions shows an
 * explanation dialog that back and outside touches cannot dismiss. Its agree or cancel listener
 * then decides whether PermissionHelper makes the system request. Results reach the stored
 * listener through PermissionCallback.
 */
package com.garnorio.ccpay.utils;

import android.app.Activity;

import com.garnorio.ccpay.dialog.CheckPermissionDialog;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccsdk.OnPermissionsListener;

public class PermissionRequester {
    private PermissionHelper mPermissionsHelper;
    boolean tipShown = false;
    CheckPermissionDialog dialog;
    /**
     * Kept so the click listeners and PermissionCallback can report with the caller's own code.
     */
    int requestCode;
    OnPermissionsListener mOnPermissionsListener;

    //申请权限
    public void requestPermissions(Activity activity, int requestCode, final OnPermissionsListener mOnPermissionsListener) {
        mPermissionsHelper = new PermissionHelper();
        this.requestCode = requestCode;
        this.mOnPermissionsListener = mOnPermissionsListener;

        dialog = new CheckPermissionDialog(activity, activity.getString(R.string.lion_dlg_check_permission_content), new AgreeClickListener(this, activity), new CancelClickListener(this));

        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);



    }

    void requestWithHelper(final Activity activity, String[] permissions, boolean showTip) {
        mPermissionsHelper.requestPermissions(activity, permissions, requestCode, new PermissionCallback(this, activity));
    }

    /**
     * Must be forwarded from the activity's result callback; before any request the helper is null
     * and results are dropped.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (mPermissionsHelper != null) {
            mPermissionsHelper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }

    }

}
