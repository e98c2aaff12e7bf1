/*
 * Handles taps on the add-photo tile. With fewer than three chosen photos it opens the fragment's
 * photo chooser; otherwise it shows a too-many toast.
 */
package com.garnorio.ccpay.reply;

import android.view.View;

import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

class PhotoAddListener implements View.OnClickListener {

    final ReplyPhotoFragment fragment;

    PhotoAddListener(ReplyPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null list counts as having room. Three is the same cap that refreshPhotos uses for its
        // tiles.
        if (fragment.photos != null && fragment.photos.size() >= 3) {
            ToastHelper.showLongToast(fragment.context, fragment.getString(R.string.lion_toast_photo_choose_too_much));
        } else {
            fragment.openPhotoChooser();
        }
    }
}
