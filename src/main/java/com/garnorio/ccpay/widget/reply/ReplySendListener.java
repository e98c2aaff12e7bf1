/*
 * Callback pair the send button uses to read the photos and to clear them.
 */
package com.garnorio.ccpay.widget.reply;

import java.util.List;

/**
 * 发送时取回待上传的照片路径，发送成功后清空照片
 */
public interface ReplySendListener {
    List getPhotoPaths();

    void clearPhotos();
}
