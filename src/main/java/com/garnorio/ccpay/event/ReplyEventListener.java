/*
 * Callback through which a reply panel receives the photos picked on the photo-selection page.
 */
package com.garnorio.ccpay.event;

import com.garnorio.ccpay.bean.ChoicePhotoItem;

/**
 * 回复面板事件监听：照片选择结果
 */
public interface ReplyEventListener {
    void onPhotosChanged(ChoicePhotoItem... items);
}
