/*
 * Receives a thumbnail from ImageLoaderUtils and puts it on the ImageView it was requested for.
 */
package com.garnorio.ccpay.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garnorio.ccpay.utils.ImageLoaderUtils;

/**
 * 缩略图加载完成：格子未被复用给别的图片时才显示
 */
class ChoicePhotoImageCallback implements ImageLoaderUtils.ThumbnailCallback {
    final ChoicePhotoAdapter adapter;
    final ImageView imageView;

    ChoicePhotoImageCallback(ChoicePhotoAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onThumbnailLoaded(String path, Bitmap bitmap) {
        // A path that no longer matches the view's tag means the view now belongs to another
        // image, so this late bitmap is dropped rather than shown in the wrong cell.
        if (bitmap != null && path != null && path.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
