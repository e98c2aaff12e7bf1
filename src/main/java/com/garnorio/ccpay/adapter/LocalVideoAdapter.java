/*
 * Lists local videos as MediaItem rows showing the name, size, a cached thumbnail and a hidden
 * menu. At most one row is expanded at a time, tracked by selectedPosition, which the select
 * listener toggles and isSelectable resets. A missing thumbnail is requested from
 * LocalVideoDownloader unless selectMode is on. Taps on the icon, the post label and the menu are
 * forwarded to the LocalVideoListener through small listener classes.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.app.LocalVideoDownloader;
import com.garnorio.ccpay.bean.MediaItem;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.PageUtils;
import com.garnorio.ccpay.utils.ViewInflater;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends com.garnorio.ccpay.adapter.BaseListAdapter {

	public LocalVideoAdapter(Context context, List items, LocalVideoListener listener, LocalVideoDownloader downloader) {
		super(context, items);
		this.listener = listener;
		this.downloader = downloader;
	}
	@Override
	public View createItemView(Context context, int position, View convertView) {
		View root = ViewInflater.inflate2(mContext, R.layout.lion_activity_user_local_video_item);
		return root;
	}

	@Override
	public void bindItemView(Context context, int position, View convertView) {
		final MediaItem item = (MediaItem) items.get(position);
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.lion_activity_user_local_video_item_icon);
		TextView tvName = (TextView) convertView.findViewById(R.id.lion_activity_user_local_video_item_name);
		TextView tvDesc = (TextView) convertView.findViewById(R.id.lion_activity_user_local_video_item_desc);
		ImageView ivArrow = (ImageView) convertView.findViewById(R.id.lion_activity_user_local_video_item_arrow);
		TextView tvPost = (TextView) convertView.findViewById(R.id.lion_activity_user_local_video_item_post);

		tvName.setText(PageUtils.stripExtension(item.name));
		tvDesc.setText(PageUtils.formatSize(item.size));

		ivIcon.setTag(position);
		// The item records the icon view and the position it was most recently bound to.
		item.iconView = ivIcon;
		item.position = position;
		
		// the thumbnail is cached under the item's md5; fetch it when missing
		File file = new File(mContext.getCacheDir(), item.md5);
		// The thumbnail file is named item.md5 inside the app cache directory; a download starts
		// only if that file is absent and selectMode is off.
		if (!file.exists() && !selectMode) {
			downloader.download(item);
		}
		// The image is requested from the file URI even when the file does not exist yet;
		// Uri.decode turns percent escapes back into plain characters.
		ImageLoaderUtils.displayImage(Uri.decode(Uri.fromFile(file).toString()), ivIcon, ImageLoaderUtils.defaultOptions());
		ivIcon.setOnClickListener(new LocalVideoIconListener(this, item));
		View llMenu = convertView.findViewById(R.id.lion_activity_user_local_video_item_menu);
		// Only the row whose position equals selectedPosition shows its menu and a selected arrow;
		// a value of -1 matches no row.
		llMenu.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
		ivArrow.setSelected(selectedPosition == position ? true : false);
		convertView.findViewById(R.id.lion_activity_user_local_video_item_content).setOnClickListener(
				new LocalVideoSelectListener(this, position));
		tvPost.setOnClickListener(new LocalVideoPostListener(this, item));
		llMenu.setOnClickListener(new LocalVideoDeleteListener(this, item));
	}

	/**
	 * -1 means no row is expanded.
	 */
	int selectedPosition = -1;
	LocalVideoListener listener;
	private LocalVideoDownloader downloader;

	/**
	 * Collapses an expanded row and returns true, or returns false when nothing was expanded. For
	 * example, with selectedPosition 2 it becomes -1, the list refreshes and true is returned.
	 */
	@Override
	public boolean isSelectable() {
		if (selectedPosition != -1) {
			selectedPosition = -1;
			notifyDataSetChanged();
			return true;
		}
		return false;
	}
}
