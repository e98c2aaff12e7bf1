/*
 * Photo picker panel showing at most three tiles. Photos from ReplyEventCenter events are appended
 * to the photos list. refreshPhotos rebuilds the container on each change with one tile per shown
 * photo, where a tap removes the photo through PhotoRemoveListener. While fewer than three are
 * shown it also adds an add tile, where a tap opens the chooser or shows a toast through
 * PhotoAddListener, plus an "(n/3)" counter. The list is package-visible so both listeners can
 * read and change it. The list exists only after initData, so event handling, isEmpty and
 * openPhotoChooser depend on initData having run.
 */
package com.garnorio.ccpay.reply;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ChoicePhotoItem;
import com.garnorio.ccpay.event.ReplyEventCenter;
import com.garnorio.ccpay.event.ReplyEventListener;
import com.garnorio.ccpay.fragment.base.HandlerFragment;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选取图片
 */
public class ReplyPhotoFragment extends HandlerFragment implements ReplyEventListener {
    private ViewGroup photoContainer;
    private TextView countText;

    /**
     * Set only in initData and set to null again on release.
     */
    List<ChoicePhotoItem> photos;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply_photo;
    }

    @Override
    protected void initViews(View v) {
        photoContainer = (ViewGroup) v.findViewById(R.id.lion_fragment_reply_photo_content);
        countText = (TextView) v.findViewById(R.id.lion_fragment_reply_photo_num);
    }

    @Override
    protected void initData() {
        super.initData();
        photos = new ArrayList<>();
        // Registered before the first refresh. onReleaseExtra removes the registration.
        ReplyEventCenter.getInstance().addListener(this);
        refreshPhotos();
    }

    @Override
    public void onPhotosChanged(ChoicePhotoItem... items) {
        // Items are appended with no duplicate check and no cap. The list can grow past three, but
        // only the first three are shown.
        photos.addAll(Arrays.asList(items));
        refreshPhotos();
    }

    final void refreshPhotos() {
        // The container is fully rebuilt on each call, so every tile's listener matches the
        // current list.
        photoContainer.removeAllViews();
        int index = 0;
        int count = photos.size();
        // For example, five photos give count 3: three tiles, no add tile and "(3/3)". One photo
        // gives one tile plus the add tile and "(1/3)".
        if (count > 3) {
            count = 3;
        }
        for (; index < count; index++) {
            addPhotoView(photos.get(index));
        }
        if (count < 3) {
            addAddButton();
        }
        // The counter shows the number of tiles shown, not the list size.
        countText.setText(String.format("(%s/3)", count));
    }

    public boolean isEmpty() {
        return photos.isEmpty();
    }

    private void addPhotoView(ChoicePhotoItem photo) {
        final ViewGroup parent = (ViewGroup) ViewInflater.inflate2(context, R.layout.lion_fragment_reply_photo_item);
        ImageView img = (ImageView) parent.findViewById(R.id.lion_fragment_reply_photo_item_icon);
        // Images for both photo types load from photo.uri.
        ImageLoaderUtils.displayImage(photo.uri, img, ImageLoaderUtils.defaultOptions());
        parent.setOnClickListener(new PhotoRemoveListener(this, photo));
        photoContainer.addView(parent);
    }

    private void addAddButton() {
        final ViewGroup parent = (ViewGroup) ViewInflater.inflate2(context, R.layout.lion_fragment_reply_photo_item_add);
        parent.setOnClickListener(new PhotoAddListener(this));
        photoContainer.addView(parent);
    }

    public void openPhotoChooser() {
        // The chooser is given the number of photos already held.
        PhotoChooser.choosePhotos(context, photos.size());
    }

    public List getPhotos() {
        return photos;
    }

    public void clear() {
        if (photos != null) {
            photos.clear();
        }
        refreshPhotos();
    }

    @Override
    protected void onReleaseExtra() {
        // Unregistered first so that no event can append to the list after it is dropped.
        ReplyEventCenter.getInstance().removeListener(this);
        if (photoContainer != null) {
            photoContainer.removeAllViews();
            photoContainer = null;
        }
        countText = null;
        if (photos != null) {
            photos.clear();
            photos = null;
        }
    }
}
