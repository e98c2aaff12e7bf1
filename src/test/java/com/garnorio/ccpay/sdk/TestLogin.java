/*
 * Registers an account by user name, hands SdkTestBase.await a check that the request's success
 * callback has stored the returned user, asserts that this user has a token, then logs it in on
 * the SDK instance and returns it.
 */
package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.garnorio.ccpay.SdkTestBase;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.RegisterByUsername;
import com.garnorio.ccsdk.SdkUser;

/** For tests of the parts behind login: registers an account on the server stand-in and starts its session. */
public class TestLogin {

    public static SdkUser registerAndLogin(Context context, String userName, String password) {
        // The array lets the anonymous callback store the user, because a local it captures must
        // be effectively final.
        final SdkUser[] user = new SdkUser[1];
        new RegisterByUsername(context, userName, password, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                user[0] = (SdkUser) ((ApiResult) result).second;
            }
        }).postRequest();
        SdkTestBase.await(() -> user[0] != null);
        assertNotNull(user[0].getToken());
        SDK.getInstance().login(user[0]);
        return user[0];
    }
}
