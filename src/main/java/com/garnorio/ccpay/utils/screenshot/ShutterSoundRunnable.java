/*
 * Plays the loaded shutter sound once at full volume and normal rate; playShutterSound posts it to
 * the UI handler, and any playback error is printed.
 */
package com.garnorio.ccpay.utils.screenshot;

//播放截屏声音
class ShutterSoundRunnable implements Runnable {

    final ScreenshotTaker screenshotTaker;

    ShutterSoundRunnable(ScreenshotTaker screenshotTaker) {
        this.screenshotTaker = screenshotTaker;
    }

    @Override
    public void run() {
        try {
            screenshotTaker.soundPool.play(screenshotTaker.shutterSoundId, 1f, 1f, 0, 0, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
