package com.garnorio.ccpay.app.user;

/**
 * Result of the form on the overseas screen, handled as on the inland one.
 */
class OverSeasAuthListener extends AntiAddictAuthListener {

    OverSeasAuthListener(UserOverSeasAntiAddictSystemActivity activity) {
        super(activity);
    }
}
