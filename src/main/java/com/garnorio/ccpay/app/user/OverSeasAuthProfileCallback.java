package com.garnorio.ccpay.app.user;

/**
 * The auth profile loaded for the overseas screen, handled as on the inland one.
 */
class OverSeasAuthProfileCallback extends AntiAddictAuthProfileCallback {

    OverSeasAuthProfileCallback(UserOverSeasAntiAddictSystemActivity activity) {
        super(activity);
    }
}
