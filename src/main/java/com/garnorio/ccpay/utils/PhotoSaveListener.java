/*
 * Called by PhotoCapture with the captured photo file once it is ready.
 */
package com.garnorio.ccpay.utils;

import java.io.File;

/**
 * 文件保存监听
 *
 */
public interface PhotoSaveListener {

    void onPhotoReady(File photoFile);

}
