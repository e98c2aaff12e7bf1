/*
 * Deferred task that IdCardPhoneController.postBindPhone schedules on the SDK handler; when it
 * runs, it hands both runnables to the controller's afterLogin, which picks one path.
 */
package com.garnorio.ccpay.utils;

class BindPhoneRunnable implements Runnable {

    final Runnable continueRunnable;
    final Runnable bindFailedRunnable;
    final IdCardPhoneController controller;

    BindPhoneRunnable(IdCardPhoneController controller, Runnable continueRunnable, Runnable bindFailedRunnable) {
        this.continueRunnable = continueRunnable;
        this.bindFailedRunnable = bindFailedRunnable;
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.afterLogin(continueRunnable, bindFailedRunnable);
    }
}
