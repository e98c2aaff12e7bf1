/*
 * Shows one page of emoji in a grid. A caller passes the page's emoji list and a selection
 * listener before the view is built. initViews then wraps that list in a ReplyEmojiAdapter and
 * routes grid item clicks to an EmojiItemClickListener that holds this fragment. onReleaseExtra
 * detaches and drops the grid, adapter and list.
 */
package com.garnorio.ccpay.reply;

import android.view.View;
import android.widget.GridView;

import com.garnorio.ccpay.adapter.ReplyEmojiAdapter;
import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.fragment.base.HandlerFragment;
import com.garnorio.ccpay.widget.reply.emoji.EmojiSelectListener;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一页的表情
 */
public class EmojiPageFragment extends HandlerFragment {
	/** 显示表情的控件 */
	private GridView gridView;
	/** 适配器 */
	private ReplyEmojiAdapter adapter;
	/** 数据源 */
	List<EmojiBean> emojis;
	/** 表情选择监听 */
	EmojiSelectListener listener;
	
	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_reply_emoji_gridview;
	}
	
	@Override
	protected void initViews(View v) {
		gridView = (GridView) v.findViewById(R.id.lion_fragment_reply_emoji_gridview);
		// setEmojis must have run before this point, or the adapter is built over a null list.
		adapter = new ReplyEmojiAdapter(context, emojis);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new EmojiItemClickListener(this));
	}
	
	/**
	 * 设置表情
	 */
	public void setEmojis(List<EmojiBean> emojis) {
		// The entries are copied into a new list, so the clear in onReleaseExtra empties only this
		// copy and not the caller's page list.
		this.emojis = new ArrayList<EmojiBean>();
		this.emojis.addAll(emojis);
	}

	/**
	 * 设置表情选择监听
	 */
	public void setListener(EmojiSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onReleaseExtra() {
		if(gridView != null){
			// The adapter is detached from the grid before it is recycled below.
			gridView.setAdapter(null);
			gridView = null;
		}
		if (adapter != null) {
			adapter.recycle();
			adapter = null;
		}
		if(emojis != null){
			emojis.clear();
			emojis = null;
		}
	}
}
