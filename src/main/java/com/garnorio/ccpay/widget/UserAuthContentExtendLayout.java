package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.pay.sdk.lion.R;

/**
 * The inland form of the auth dialog; its inputs are editable only when auth is allowed.
 */
public class UserAuthContentExtendLayout extends UserAuthContentLayout {

    public UserAuthContentExtendLayout(Context context) {
        super(context);
    }

    public UserAuthContentExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAuthAllowed(boolean authAllowed) {
        findViewById(R.id.lion_layout_user_anti_addict_system_content_name).setEnabled(authAllowed);
        findViewById(R.id.lion_layout_user_anti_addict_system_content_card).setEnabled(authAllowed);
    }
}
