/*
 * Last step of the chain: calls captureImage on the owning screenshot, reached through the starter
 * and the listener.
 */
package com.garnorio.ccpay.utils.screenshot;

//截取VirtualDisplay当前帧的画面
class CaptureRunnable implements Runnable {

    final CaptureStarter starter;

    CaptureRunnable(CaptureStarter starter) {
        this.starter = starter;
    }

    @Override
    public void run() {
        starter.listener.owner.captureImage();
    }
}
