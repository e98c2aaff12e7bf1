/*
 * Swaps the request behind the inherited submit. The same name and number go to AddAuthOverseas,
 * and the result is reported through the same AuthSubmitCallback.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.garnorio.ccpay.request.ApiRequest;
import com.garnorio.ccpay.request2.AddAuthOverseas;

/**
 * Overseas real-name form: name and document number, sent with AddAuthOverseas.
 */
public class UserAuthOverSeasContentLayout extends UserAuthContentLayout {

    public UserAuthOverSeasContentLayout(Context context) {
        super(context);
    }

    public UserAuthOverSeasContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both photo fields are always sent empty.
     */
    @Override
    protected ApiRequest createRequest(String realName, String cardNumber) {
        return new AddAuthOverseas(getContext(), new AuthSubmitCallback(this))
                .setRealName(realName)
                .setIdCardNumber(cardNumber)
                .setPhotoUrl("")
                .setSelfPhotoUrl("");
    }
}
