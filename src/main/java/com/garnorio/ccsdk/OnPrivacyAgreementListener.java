package com.garnorio.ccsdk;

/**
 * The player's answer to the privacy agreement.
 */
public interface OnPrivacyAgreementListener {

    void onAgree();

    void onDisagree();
}
