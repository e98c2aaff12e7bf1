package com.garnorio.ccpay.dialog;

/**
 * Callbacks from SwitchAccountDialog for stepping back and for a completed phone bind.
 */
public interface SwitchAccountListener {
    void onLastStep();

    void onBindSuccess();
}
