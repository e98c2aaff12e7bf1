/*
 * Lists screenshots as MediaItem rows showing the name, size and image, plus a menu with delete
 * and share actions. selectedPosition marks the one expanded row; ScreenShotSelectListener toggles
 * it and isSelectable clears it. Taps on see, delete and share are forwarded to the
 * ScreenShotListener, and delete and share also collapse the expanded row.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.MediaItem;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.PageUtils;
import com.garnorio.ccpay.utils.ViewInflater;

import java.util.List;

public class ScreenShotAdapter extends com.garnorio.ccpay.adapter.BaseListAdapter {

	ScreenShotListener listener;
	/**
	 * -1 means no row is expanded.
	 */
	int selectedPosition = -1;

	public ScreenShotAdapter(Context context, List items, ScreenShotListener listener) {
		super(context, items);
		this.listener = listener;
	}

	@Override
	public View createItemView(Context context, int position, View convertView) {
		View root = ViewInflater.inflate2(mContext, R.layout.lion_activity_user_screen_shot_item);
		return root;
	}

	@Override
	public void bindItemView(Context context, int position, View convertView) {
		final MediaItem item = (MediaItem) items.get(position);
		ImageView ivIcon = (ImageView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_icon);
		TextView tvName = (TextView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_name);
		TextView tvDesc = (TextView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_desc);
		ImageView ivArrow = (ImageView) convertView
				.findViewById(R.id.lion_activity_user_screen_shot_item_arrow);
		TextView tvSee = (TextView) convertView.findViewById(R.id.lion_activity_user_screen_shot_item_see);
		
		// 设置名字和描述
		tvName.setText(PageUtils.stripExtension(item.name));
		tvDesc.setText(PageUtils.formatSize(item.size));

		// 设置图标
		ivIcon.setTag(position);
		item.iconView = ivIcon;
		item.position = position;
		View llMenu = convertView.findViewById(R.id.lion_activity_user_screen_shot_item_menu);
		// The menu's visibility and the arrow's selected state follow selectedPosition on each
		// bind, so it is a refresh that opens or closes a row.
		llMenu.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
		ivArrow.setSelected(selectedPosition == position ? true : false);

		// item.md5 is passed to the image loader directly as the path, unlike the local video
		// list, which builds a cache file from it.
		String path = item.md5;
		ImageLoaderUtils.displayImage(path, ivIcon, ImageLoaderUtils.defaultOptions());
		convertView.findViewById(R.id.lion_activity_user_screen_shot_item_content).setOnClickListener(
				new ScreenShotSelectListener(this, position));
		tvSee.setOnClickListener(new ScreenShotDetailListener(this, item));
		// Delete and share sit inside the menu, so they can only be tapped while the row is
		// expanded.
		llMenu.findViewById(R.id.lion_activity_user_screen_shot_item_del).setOnClickListener(
				new ScreenShotDeleteListener(this, item));
		llMenu.findViewById(R.id.lion_activity_user_screen_shot_item_share).setOnClickListener(
				new ScreenShotShareListener(this, item));
	}

	/**
	 * Returns true only if a row was expanded, after collapsing it and refreshing the list.
	 */
	@Override
	public boolean isSelectable() {
		if(selectedPosition!=-1) {
			selectedPosition = -1;
			notifyDataSetChanged();
			return true;
		}
		return false;
	}
}
