/*
 * Removes one chosen photo when its tile is tapped, then redraws the fragment's tiles from the
 * shortened list. For type 1 photos it first deletes the backing file.
 */
package com.garnorio.ccpay.reply;

import android.view.View;

import com.garnorio.ccpay.bean.ChoicePhotoItem;

import java.io.File;
import java.net.URI;

class PhotoRemoveListener implements View.OnClickListener {

    final ReplyPhotoFragment fragment;
    final ChoicePhotoItem photo;

    PhotoRemoveListener(ReplyPhotoFragment fragment, ChoicePhotoItem photo) {
        this.fragment = fragment;
        this.photo = photo;
    }

    @Override
    public void onClick(View v) {
        if (1 == photo.type) {
            // photo.uri must be an absolute file URI here, since File(URI) rejects other forms.
            // The result of delete is ignored, so the item is removed either way.
            File f = new File(URI.create(photo.uri));
            f.delete();
        }
        fragment.photos.remove(photo);
        fragment.refreshPhotos();
    }

}
