package com.garnorio.ccpay.fragment;

/**
 * No-op used as the agreement dialog's cancel action, leaving agreed false.
 */
class EmptyRunnable implements Runnable{
    final AuthBindFragment fragment;

    EmptyRunnable(AuthBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

    }
}
