package com.garnorio.ccsdk;

/**
 * Told the end of a login: the user, or that the player closed the login.
 */
public interface SdkLoginListener {

    void onLoginSuccess(SdkUser user);

    void onLoginCancel();
}
