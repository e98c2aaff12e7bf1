/*
 * Turns PermissionHelper's outcome into calls on the caller's listener, rechecking real grants
 * before reporting success. Any failure sets tipShown, which later lets onShowTipDialog defer to
 * the caller.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.app.Activity;

import com.garnorio.ccsdk.OnPermissionsListener;

class PermissionCallback implements OnPermissionsListener {
    final PermissionRequester owner;
    final Activity activity;

    /*package*/ PermissionCallback(PermissionRequester owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /**
     * With a dialog, success is passed on only if all three permissions are granted now; otherwise
     * the caller gets onFail.
     */
    @Override
    public void onSuccess(int requestCode) {
        if (owner.dialog != null) {
            if (!PermissionHelper.hasPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE})) {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail( owner.requestCode);
                    return;
                }
            } else {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onSuccess( owner.requestCode);
                    return;
                }
            }
            ;
        } else {
            if (owner.mOnPermissionsListener != null) {
                owner.mOnPermissionsListener.onSuccess( owner.requestCode);
                return;
            }
        }
    }

    /**
     * Every path ends in the caller's onFail; the storage check does not change that, only
     * tipShown is set first.
     */
    @Override
    public void onFail(int requestCode) {
        if (owner.dialog != null) {
            owner.tipShown = true;
            if (!PermissionHelper.hasPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail( owner.requestCode);
                    return;
                }
            } else {
                if (owner.mOnPermissionsListener != null) {
                    owner.mOnPermissionsListener.onFail( owner.requestCode);
                    return;
                }
            }
            ;
        } else {
            owner.tipShown = true;
            if (owner.mOnPermissionsListener != null) {
                owner.mOnPermissionsListener.onFail( owner.requestCode);
                return;
            }
        }
    }

    @Override
    public void onCancel() {
    }

    /**
     * Caller's tip text, or null without a listener.
     */
    @Override
    public String getPermissionTip() {

        if (owner.mOnPermissionsListener != null) {
            return owner.mOnPermissionsListener.getPermissionTip();
        }
        return null;
    }

    /**
     * False until a failure sets tipShown, so the tip is offered only after a denial.
     */
    @Override
    public boolean onShowTipDialog() {

        if (owner.tipShown && owner.mOnPermissionsListener != null) {
            return owner.mOnPermissionsListener.onShowTipDialog();
        }
        return false;
    }
}
