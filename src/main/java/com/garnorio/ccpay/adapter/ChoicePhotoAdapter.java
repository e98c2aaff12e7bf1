/*
 * Photo-picker grid whose first cell, at position 0, is a camera tile, while every later cell
 * shows a ChoicePhotoItem thumbnail. getItemViewType decides both which layout is inflated and how
 * the cell is bound, so the two kinds never mix. Photo cells show a selection tick only while
 * showCheck is true. Every cell's tap goes to a ChoicePhotoClickListener with its position, and
 * recycle() drops the listener.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.bean.ChoicePhotoItem;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.ViewInflater;

import java.util.List;

public class ChoicePhotoAdapter extends BaseListAdapter {
	private boolean showCheck = true;
	ChoicePhotoListener listener;

	/**
	 * Returns this so the call can be chained after the constructor; the new value applies from
	 * the next bind.
	 */
	public ChoicePhotoAdapter setShowCheck(boolean showCheck) {
		this.showCheck = showCheck;
		return this;
	}

	public ChoicePhotoAdapter(Context context, List items, ChoicePhotoListener listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public View createItemView(Context context, int position, View convertView) {
		View root = null;
		switch (getItemViewType(position)) {
			case 0:
				root = ViewInflater.inflate2(mContext, R.layout.lion_activity_choice_photo_camera);
				break;
			default:
				root = ViewInflater.inflate2(mContext, R.layout.lion_activity_choice_photo_item);
				break;
		}

		return root;
	}

	@Override
	public void bindItemView(Context context, int position, View convertView) {
		switch (getItemViewType(position)) {
			case 0:
				// The camera tile has no data to bind; only its click listener is set below.
				break;
			default:
				bindPhoto(context, position, convertView);
				break;
		}
		convertView.setOnClickListener(new ChoicePhotoClickListener(this, position));
	}

	private void bindPhoto(Context context, int position, View convertView) {
		ChoicePhotoItem item = (ChoicePhotoItem) items.get(position);
		// 选择框
		ImageView ivCheck = (ImageView) convertView
				.findViewById(R.id.lion_activity_community_choice_photo_item_check);
		if (showCheck) {
			ivCheck.setImageResource(R.drawable.lion_common_tick_selector);
			ivCheck.setVisibility(View.VISIBLE);
			ivCheck.setSelected(item.selected);
		} else {
			ivCheck.setVisibility(View.GONE);
		}
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.lion_activity_community_choice_photo_item_icon);
		// The icon is tagged with the photo path before the thumbnail load starts, so the view
		// records which photo it was bound to.
		ivIcon.setTag(item.path);
		ImageLoaderUtils.loadThumbnail(mContext, item.path, new ChoicePhotoImageCallback(this, ivIcon));
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 0 (camera) and any later position is type 1. For example, position 3
		// reads items.get(3), so the entry at index 0 is never bound as a photo.
		if (position > 0) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public void recycle() {
		super.recycle();
		// The listener is cleared after the base recycle so the adapter no longer refers to the
		// caller.
		listener = null;
	}
}
