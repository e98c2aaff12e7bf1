/*
 * Shows a grid whose first cell opens the camera and whose other cells are gallery images, newest
 * first. maxCount is the room left after the photos the caller already holds, which the caller
 * passes in EXTRA_COUNT. Tapping a gallery cell toggles its selection within that limit, and the
 * menu item sends the selection through ReplyEventCenter and closes. A photo taken with the camera
 * skips the grid: PhotoCapture reports it to onPhotoReady, which dispatches that photo on its own
 * and closes. The activity registers with PhotoCapture when its views are built and unregisters on
 * release.
 */
package com.garnorio.ccpay.community;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.ChoicePhotoAdapter;
import com.garnorio.ccpay.adapter.ChoicePhotoListener;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.bean.ChoicePhotoItem;
import com.garnorio.ccpay.event.ReplyEventCenter;
import com.garnorio.ccpay.utils.PhotoCapture;
import com.garnorio.ccpay.utils.PhotoSaveListener;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片：第 0 格拍照，其余是相册图片（可多选，连同已选的最多 3 张）。
 * 选好后经 ReplyEventCenter 交给回复面板并关闭。
 */
public class ChoicePhotoActivity extends BaseDlgLoadingFragmentActivity implements ChoicePhotoListener, PhotoSaveListener {
    public static final String EXTRA_COUNT = "count";
    static final int MAX_PHOTOS = 3;

    final List items = new ArrayList();
    ChoicePhotoAdapter adapter;
    int maxCount;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_choice_photo;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        // With EXTRA_COUNT 2 this leaves 1 free slot. With 3 or more it is zero or negative, and
        // then every camera tap or new pick only shows the too-many toast.
        maxCount = MAX_PHOTOS - getIntent().getIntExtra(EXTRA_COUNT, 0);
        // Index 0 holds the camera cell, so gallery items start at 1; selected() depends on this
        // offset.
        items.add(new ChoicePhotoItem());
        items.addAll(loadGallery());
        adapter = new ChoicePhotoAdapter(this, items, this);
        ((GridView) findViewById(R.id.lion_activity_choice_photo)).setAdapter(adapter);
        TextView done = new TextView(this);
        done.setText(R.string.lion_text_choice);
        addMenuItem(done);
        // getInstance returns a shared object that keeps this listener, so this call is paired
        // with removeListener in release_BaseTitleFragmentActivity.
        PhotoCapture.getInstance().addListener(this);
    }

    /**
     * 选择是唯一的菜单项
     */
    @Override
    public void onMenuAction(int menuId) {
        finishChoice();
    }

    private List<ChoicePhotoItem> loadGallery() {
        List<ChoicePhotoItem> list = new ArrayList<ChoicePhotoItem>();
        Cursor c = null;
        try {
            // Asks MediaStore for the file paths of external images, newest added first. Rows
            // whose path is null or whose file no longer exists are skipped.
            c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) {
                    ChoicePhotoItem item = new ChoicePhotoItem();
                    item.path = path;
                    item.uri = Uri.fromFile(new File(path)).toString();
                    list.add(item);
                }
            }
        } catch (Exception e) {
            // A query error ends the scan, and the method returns whatever was gathered so far,
            // possibly nothing.
            e.printStackTrace();
        } finally {
            // The cursor is closed whether the scan finished or failed.
            if (c != null) c.close();
        }
        return list;
    }

    @Override
    public void onPhotoClick(int position) {
        if (position == 0) {
            if (maxCount <= 0) {
                ToastHelper.showLongToast(this, getString(R.string.lion_toast_photo_choose_too_much));
            } else {
                PhotoCapture.getInstance().takePhoto(this);
            }
            return;
        }
        ChoicePhotoItem item = (ChoicePhotoItem) items.get(position);
        // A new pick is refused once the count has reached maxCount, but clearing a pick is always
        // allowed. For example, with maxCount 1 and one item chosen, a second pick is blocked
        // while the first can still be cleared.
        if (!item.selected && selected().size() >= maxCount) {
            ToastHelper.showLongToast(this, getString(R.string.lion_toast_photo_choose_too_much));
            return;
        }
        item.selected = !item.selected;
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts at 1 to skip the camera cell, so the result follows grid order.
     */
    final List<ChoicePhotoItem> selected() {
        List<ChoicePhotoItem> list = new ArrayList<ChoicePhotoItem>();
        for (int i = 1; i < items.size(); i++) {
            ChoicePhotoItem item = (ChoicePhotoItem) items.get(i);
            if (item.selected) {
                list.add(item);
            }
        }
        return list;
    }

    final void finishChoice() {
        List<ChoicePhotoItem> list = selected();
        // With nothing chosen, the activity stays open and only a toast is shown.
        if (list.isEmpty()) {
            ToastHelper.showLongToast(this, getString(R.string.lion_toast_community_not_choice_photo));
            return;
        }
        ReplyEventCenter.getInstance().dispatchPhotosChanged(list.toArray(new ChoicePhotoItem[list.size()]));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results arrive here and are handed to PhotoCapture together with this activity.
        PhotoCapture.getInstance().handleCaptureResult(this, requestCode, resultCode, data);
    }

    /**
     * 拍好的照片属于 SDK（type 1，移除时删除文件）
     */
    @Override
    public void onPhotoReady(File photoFile) {
        // Only the new photo is dispatched; any selection made in the grid is dropped when the
        // activity finishes.
        closeDlgLoading();
        ChoicePhotoItem item = new ChoicePhotoItem();
        item.type = 1;
        item.path = photoFile.getAbsolutePath();
        item.uri = Uri.fromFile(photoFile).toString();
        ReplyEventCenter.getInstance().dispatchPhotosChanged(item);
        finish();
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        PhotoCapture.getInstance().removeListener(this);
    }
}
