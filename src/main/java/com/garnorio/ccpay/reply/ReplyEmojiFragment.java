/*
 * Pages through the emoji sets. addFragments builds one EmojiPageFragment per page list from
 * EmojiManager, and each page reports its picks back here. This fragment passes those picks on to
 * its own listener when one is set. The dot indicator is sized once in initViews and moved in
 * setSelection as pages change.
 */
package com.garnorio.ccpay.reply;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.fragment.base.PagerFragment;
import com.garnorio.ccpay.view.CircleFlowIndicator.CircleFlowIndicator;
import com.garnorio.ccpay.widget.reply.emoji.EmojiManager;
import com.garnorio.ccpay.widget.reply.emoji.EmojiSelectListener;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 表情选取
 */
public class ReplyEmojiFragment extends PagerFragment implements EmojiSelectListener {
	/** 指示器 */
	private CircleFlowIndicator indicator;
	/** 表情选择监听 */
	private EmojiSelectListener listener;
	
	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_reply_emoji;
	}
	
	@Override
	public FragmentManager getHostFragmentManager() {
		// The pages are child fragments, so they are managed inside this fragment rather than by
		// its host.
		return getChildFragmentManager();
	}
	
	@Override
	public void addFragments() {
		List<List<EmojiBean>> list = EmojiManager.getInstance().getPages();
		for (int i = 0; i < list.size(); i++) {
			EmojiPageFragment emojiFragment = new EmojiPageFragment();
			emojiFragment.setEmojis(list.get(i));
			// Each page reports to this fragment rather than to the outer listener. That lets
			// setListener change or clear the target without touching the pages.
			emojiFragment.setListener(this);
			addFragment(emojiFragment);
		}
	}
	
	@Override
	protected void initViews(View v) {
		super.initViews(v);
		indicator = (CircleFlowIndicator) v.findViewById(R.id.lion_fragment_reply_emoji_indicator);
		// The dot count is read only once here, so it does not follow pages added later.
		indicator.setCount(getChildCount());
	}
	
	@Override
	protected void setSelection(int index, boolean isSelected) {
		// Only the call for the newly selected page moves the indicator; calls that deselect the
		// old page are ignored.
		if(isSelected){
			indicator.setSelection(index);
		}
	}
	
	@Override
	public void onEmojiSelected(EmojiBean emojiBean) {
		if(listener != null){
			listener.onEmojiSelected(emojiBean);
		}
	}
	
	/**
	 * 设置监听
	 */
	public void setListener(EmojiSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onReleaseViews() {
		// With the listener cleared, a selection that arrives after release goes nowhere.
		listener = null;
		indicator = null;
	}
}
