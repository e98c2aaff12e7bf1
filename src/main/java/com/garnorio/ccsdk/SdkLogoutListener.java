package com.garnorio.ccsdk;

/**
 * Told when the session ends.
 */
public interface SdkLogoutListener {

    void onLoginOut();
}
