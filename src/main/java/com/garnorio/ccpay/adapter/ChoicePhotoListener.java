/*
 * Callback through which the photo grid reports the index of the tapped cell.
 */
package com.garnorio.ccpay.adapter;

/**
 * 选图格子点击；位置 0 是拍照
 */
public interface ChoicePhotoListener {
    void onPhotoClick(int position);
}
