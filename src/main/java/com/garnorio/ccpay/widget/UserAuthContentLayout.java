/*
 * A real-name form. submit reads the trimmed name and card fields and posts the request built by
 * createRequest. That request's AuthSubmitCallback reports pending or failure to the listener held
 * here. Subclasses override createRequest to send the same two fields to another endpoint with the
 * same callback.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request2.AddAuth;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.pay.sdk.lion.R;

/**
 * Inland real-name form: name and ID card number, sent with AddAuth.
 */
public class UserAuthContentLayout extends LinearLayout {

    /**
     * Package-visible so AuthSubmitCallback can read it when the response arrives, which means a
     * listener set after submitting still receives the result.
     */
    SdkAuthenticationListener authListener;

    public UserAuthContentLayout(Context context) {
        super(context);
    }

    public UserAuthContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSdkAuthenticationListener(SdkAuthenticationListener listener) {
        this.authListener = listener;
    }

    final String getInput(int id) {
        EditText editText = (EditText) findViewById(id);
        // A missing field yields an empty string rather than null, so both request fields are
        // always non-null.
        return editText == null ? "" : editText.getText().toString().trim();
    }

    /**
     * The photo URL is always sent empty from this form.
     */
    protected ApiRequest createRequest(String realName, String cardNumber) {
        return new AddAuth(getContext(), new AuthSubmitCallback(this))
                .setRealName(realName)
                .setIdCardNumber(cardNumber)
                .setPhotoUrl("");
    }

    public void submit() {
        createRequest(getInput(R.id.lion_layout_user_anti_addict_system_content_name),
                getInput(R.id.lion_layout_user_anti_addict_system_content_card)).postRequest();
    }
}
