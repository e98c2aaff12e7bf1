/*
 * Collects settings for a CommonDialog through chained setters, each of which stores one field and
 * returns the same builder. build hands the whole builder to the CommonDialog constructor, which
 * reads the fields from it. Public fields can also be read or set directly.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.garnorio.pay.sdk.lion.R;

public class DialogBuilder {
    public String title;
    public CharSequence message;
    public String positiveText;
    public String negativeText;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    /**
     * Cancelable and cancel-on-outside-touch default to on, while auto-dismiss, full screen and
     * progress default to off.
     */
    public boolean mCancelable = true;
    public Context mContext;
    /**
     * Unlike its neighbours this field is package-private, so code outside this package can change
     * it only through setCancelOnTouchOutside.
     */
    boolean cancelOnTouchOutside = true;
    public boolean autoDismiss = false;
    public boolean fullScreen = false;
    public boolean showProgress = false;
    /**
     * 17 is the value of android.view.Gravity.CENTER, so dialogs are centred unless setGravity is
     * called.
     */
    public int gravity = 17;
    public DialogInterface.OnCancelListener cancelListener;

    /**
     * The context must be non-null, because the default button labels are loaded from string
     * resources here. Those labels are replaced if setPositiveText or setNegativeText is called
     * later.
     */
    public DialogBuilder(Context context) {
        this.mContext = context;
        this.positiveText = this.mContext.getString(R.string.lion_dlg_sure);
        this.negativeText = this.mContext.getString(R.string.lion_dlg_cancel);
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogBuilder setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public DialogBuilder setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public DialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public DialogBuilder setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public DialogBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogBuilder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Each call creates a new dialog from the builder's current state, so one builder can produce
     * several dialogs.
     */
    public CommonDialog build() {
        return new CommonDialog(this);
    }
}
