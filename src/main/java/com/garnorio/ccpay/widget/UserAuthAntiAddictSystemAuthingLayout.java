package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.pay.sdk.lion.R;

/**
 * Anti-addiction screen while the auth is under review.
 */
public class UserAuthAntiAddictSystemAuthingLayout extends LinearLayout {

    public UserAuthAntiAddictSystemAuthingLayout(Context context) {
        super(context);
    }

    public UserAuthAntiAddictSystemAuthingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The photo row shows only when the user sent a photo.
     */
    public void initAuthingView() {
        View photoLayout = findViewById(R.id.lion_layout_user_anti_addict_system_authing_photo_layout);
        if (photoLayout != null) {
            photoLayout.setVisibility(SDK.getInstance().getEntityAuthBean().uploadIcon ? View.VISIBLE : View.GONE);
        }
    }
}
