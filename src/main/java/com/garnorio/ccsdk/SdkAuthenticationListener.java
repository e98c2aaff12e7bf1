package com.garnorio.ccsdk;

/**
 * Told the result of a real-name authentication.
 */
public interface SdkAuthenticationListener {

    void onAuthSuccess(SdkUser user);

    void onAuthPending(SdkUser user);

    void onAuthFail(String msg);
}
