/*
 * Holds emoji keyboard data as a lazily created singleton: a fixed list of names split into pages,
 * and a map from each name to a drawable resource. The constructor builds both once, and nothing
 * here changes them afterward. Callers take the page list to lay out a grid and resolve each
 * cell's name with getResId, which yields 0 for names without an entry.
 */
package com.garnorio.ccpay.widget.reply.emoji;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.bean.EmojiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiManager {
	
	/**
	 * Raw list of pages, each a raw List of 21 EmojiBeans: 20 emoji cells, then a delete key.
	 */
	private List pages;
	/**
	 * Raw map from name to drawable id, stored as an autoboxed Integer.
	 */
	private HashMap resourceMap;
	
	/**
	 * Created on the first getInstance call.
	 */
	private static EmojiManager instance;
	
	/**
	 * The order here is the order of cells across pages; the 62 names all need entries in
	 * initResourceMap.
	 */
	private String[] emojiNames = new String[] {
			"emoji_wx", "emoji_lh", "emoji_shui", "emoji_fd", "emoji_fn", "emoji_gz", "emoji_hanx",
			"emoji_tx", "emoji_am", "emoji_bs", "emoji_qq", "emoji_huaix", "emoji_ll", "emoji_fendou",
			"emoji_se", "emoji_kb", "emoji_yiw", "emoji_hx", "emoji_pz", "emoji_tp",
			"emoji_dy", "emoji_kel", "emoji_jk", "emoji_cy", "emoji_jy", "emoji_ka",
			"emoji_kk", "emoji_hq", "emoji_jie", "emoji_xu", "emoji_tuu", "emoji_yun",
			"emoji_zk", "emoji_zj", "emoji_yx", "emoji_wq", "emoji_zhh", "emoji_zhm",
			"emoji_qiao", "emoji_shuai", "emoji_kuk", "emoji_yb", "emoji_ty", "emoji_yl",
			"emoji_xs", "emoji_mg", "emoji_lw", "emoji_zt", "emoji_pj", "emoji_cd",
			"emoji_zhd", "emoji_bb", "emoji_aini", "emoji_bq",
			"emoji_qiang", "emoji_ruo", "emoji_qt", "emoji_shl", "emoji_ws", "emoji_hd",
			"emoji_gy", "emoji_bu"};
	
	private EmojiManager() {
		initPages();
		initResourceMap();
	}
	
	// 每页20个表情，末尾再加一个删除键
	private void initPages() {
		// Page count rounds up: 62 names give 62/20+1 = 4 pages, and the fourth holds names 60 and
		// 61, 18 blanks and the delete key.
		pages = new ArrayList();
		// An exception is printed and swallowed, leaving only the pages finished so far.
		try {
			int count = emojiNames.length;
			int pageCount = count % 20 == 0 ?
					count / 20 :  count / 20 + 1;
			for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
				List emojis = new ArrayList();
				for (int i = 0; i < 20; i++) {
					int emojiIndex = pageIndex * 20 + i;
					// Indexes past the end are padded with blank EmojiBeans so every page has 20
					// emoji cells.
					emojis.add(emojiIndex < count? createEmojiBean(emojiNames[emojiIndex]) : new EmojiBean());
				}
				// Its name matches the emoji_delete key in the resource map.
				EmojiBean deleteEmojiBean = new EmojiBean();
				deleteEmojiBean.name = "emoji_delete";
				emojis.add(deleteEmojiBean);
				pages.add(emojis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initResourceMap() {
		// Any name without an entry here makes getResId return 0.
		resourceMap = new HashMap();
		resourceMap.put("emoji_wx", R.drawable.lion_emoji_wx);
		resourceMap.put("emoji_lh", R.drawable.lion_emoji_lh);
		resourceMap.put("emoji_shui", R.drawable.lion_emoji_shui);
		resourceMap.put("emoji_fd", R.drawable.lion_emoji_fd);
		resourceMap.put("emoji_fn", R.drawable.lion_emoji_fn);
		resourceMap.put("emoji_gz", R.drawable.lion_emoji_gz);
		resourceMap.put("emoji_hanx", R.drawable.lion_emoji_hanx);
		resourceMap.put("emoji_tx", R.drawable.lion_emoji_tx);
		resourceMap.put("emoji_am", R.drawable.lion_emoji_am);
		resourceMap.put("emoji_bs", R.drawable.lion_emoji_bs);
		resourceMap.put("emoji_qq", R.drawable.lion_emoji_qq);
		resourceMap.put("emoji_huaix", R.drawable.lion_emoji_huaix);
		resourceMap.put("emoji_ll", R.drawable.lion_emoji_ll);
		resourceMap.put("emoji_fendou", R.drawable.lion_emoji_fendou);
		resourceMap.put("emoji_se", R.drawable.lion_emoji_se);
		resourceMap.put("emoji_kb", R.drawable.lion_emoji_kb);
		resourceMap.put("emoji_yiw", R.drawable.lion_emoji_yiw);
		resourceMap.put("emoji_hx", R.drawable.lion_emoji_hx);
		resourceMap.put("emoji_pz", R.drawable.lion_emoji_pz);
		resourceMap.put("emoji_tp", R.drawable.lion_emoji_tp);
		resourceMap.put("emoji_dy", R.drawable.lion_emoji_dy);
		resourceMap.put("emoji_kel", R.drawable.lion_emoji_kel);
		resourceMap.put("emoji_jk", R.drawable.lion_emoji_jk);
		resourceMap.put("emoji_cy", R.drawable.lion_emoji_cy);
		resourceMap.put("emoji_jy", R.drawable.lion_emoji_jy);
		resourceMap.put("emoji_ka", R.drawable.lion_emoji_ka);
		resourceMap.put("emoji_kk", R.drawable.lion_emoji_kk);
		resourceMap.put("emoji_hq", R.drawable.lion_emoji_hq);
		resourceMap.put("emoji_jie", R.drawable.lion_emoji_jie);
		resourceMap.put("emoji_xu", R.drawable.lion_emoji_xu);
		resourceMap.put("emoji_tuu", R.drawable.lion_emoji_tuu);
		resourceMap.put("emoji_yun", R.drawable.lion_emoji_yun);
		resourceMap.put("emoji_zk", R.drawable.lion_emoji_zk);
		resourceMap.put("emoji_zj", R.drawable.lion_emoji_zj);
		resourceMap.put("emoji_yx", R.drawable.lion_emoji_yx);
		resourceMap.put("emoji_wq", R.drawable.lion_emoji_wq);
		resourceMap.put("emoji_zhh", R.drawable.lion_emoji_zhh);
		resourceMap.put("emoji_zhm", R.drawable.lion_emoji_zhm);
		resourceMap.put("emoji_qiao", R.drawable.lion_emoji_qiao);
		resourceMap.put("emoji_shuai", R.drawable.lion_emoji_shuai);
		resourceMap.put("emoji_kuk", R.drawable.lion_emoji_kuk);
		resourceMap.put("emoji_yb", R.drawable.lion_emoji_yb);
		resourceMap.put("emoji_ty", R.drawable.lion_emoji_ty);
		resourceMap.put("emoji_yl", R.drawable.lion_emoji_yl);
		resourceMap.put("emoji_xs", R.drawable.lion_emoji_xs);
		resourceMap.put("emoji_mg", R.drawable.lion_emoji_mg);
		resourceMap.put("emoji_lw", R.drawable.lion_emoji_lw);
		resourceMap.put("emoji_zt", R.drawable.lion_emoji_zt);
		resourceMap.put("emoji_pj", R.drawable.lion_emoji_pj);
		resourceMap.put("emoji_cd", R.drawable.lion_emoji_cd);
		resourceMap.put("emoji_zhd", R.drawable.lion_emoji_zhd);
		resourceMap.put("emoji_bb", R.drawable.lion_emoji_bb);
		resourceMap.put("emoji_aini", R.drawable.lion_emoji_aini);
		resourceMap.put("emoji_bq", R.drawable.lion_emoji_bq);
		resourceMap.put("emoji_qiang", R.drawable.lion_emoji_qiang);
		resourceMap.put("emoji_ruo", R.drawable.lion_emoji_ruo);
		resourceMap.put("emoji_qt", R.drawable.lion_emoji_qt);
		resourceMap.put("emoji_shl", R.drawable.lion_emoji_shl);
		resourceMap.put("emoji_ws", R.drawable.lion_emoji_ws);
		resourceMap.put("emoji_hd", R.drawable.lion_emoji_hd);
		resourceMap.put("emoji_gy", R.drawable.lion_emoji_gy);
		resourceMap.put("emoji_bu", R.drawable.lion_emoji_bu);
		resourceMap.put("emoji_delete", R.drawable.lion_emoji_delete);
	}
	
	private static EmojiBean createEmojiBean(String emojiName) {
		EmojiBean emojiBean = new EmojiBean();
		emojiBean.name = emojiName;
		return emojiBean;
	}
	
	/**
	 * The whole check-and-create runs under the class lock, so concurrent first calls build one
	 * instance, and every call takes the lock.
	 */
	public static EmojiManager getInstance() {
		synchronized (EmojiManager.class) {
			if (instance == null)
				instance = new EmojiManager();
		}
		return instance;
	}
	
	/**
	 * Returns the internal list itself, so a caller's changes are seen by every other user of the
	 * singleton.
	 */
	public List getPages() {
		return pages;
	}
	
	/**
	 * Unknown names, and null since HashMap accepts a null key, give 0 rather than null, so
	 * callers can unbox without a check; 0 is Android's null resource id.
	 */
	public Integer getResId(String resName) {
		Integer res = (Integer) resourceMap.get(resName);
		if (res == null)
			res = 0;
		return res;
	}
}
