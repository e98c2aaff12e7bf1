/*
 * Shows a list in a dialog: either the card types themselves or the cards of one chosen type. The
 * tapped row position goes to a CardSelectListener. setCards with index -1 shows the type list
 * through GameCardListAdapter. Any other index casts that element to GameCardTypeBean and shows
 * its cardList. Clicks go through CardItemClickListener, which reads the dialog's listener field
 * on each tap, and dismiss drops the listener, adapters and view references.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.GameCardAdapter;
import com.garnorio.ccpay.adapter.GameCardListAdapter;
import com.garnorio.ccpay.bean.GameCardTypeBean;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 显示充值卡列表的对话框
 */

public class CardChoiceDialog extends BaseDialog {

	private String title;
	/**
	 * Holds GameCardTypeBean elements; with index -1 the whole list is shown, otherwise only one
	 * element's cardList.
	 */
	private List cards;
	CardSelectListener listener;
	private GameCardAdapter cardAdapter;// 所选类型下的卡列表适配器
	private GameCardListAdapter choiceAdapter;// 卡类型列表适配器
	private ListView listView;
	private int selectedIndex;

	public CardChoiceDialog(Context context) {
		super(context);
	}

	public void setListener(CardSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * initViews reads both values, so they take effect only if set before it runs; an index other
	 * than -1 must be a valid position in cards.
	 */
	public void setCards(List cards, int selectedIndex) {
		this.cards = cards;
		this.selectedIndex = selectedIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_game_card_choice;
	}

	@Override
	protected void initViews(View view) {
		TextView titleTx = view.findViewById(R.id.lion_dlg_title);
		if (!TextUtils.isEmpty(title))
			titleTx.setText(title);
		listView = view.findViewById(R.id.lion_dlg_game_card_choice_list);
		// -1 selects the type list; for example index 2 shows the cards of the third type.
		if (selectedIndex == -1) {
			choiceAdapter = new GameCardListAdapter(mContext, cards);
			listView.setAdapter(choiceAdapter);
		} else {
			cardAdapter = new GameCardAdapter(mContext,
				((GameCardTypeBean) cards.get(selectedIndex)).cardList);
			listView.setAdapter(cardAdapter);
		}
		listView.setOnItemClickListener(new CardItemClickListener(this));
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Nulling the listener first means a click that arrives after dismiss reaches no caller.
		listener = null;
		if (listView != null) {
			listView.setAdapter(null);
			listView.setOnItemClickListener(null);
			listView = null;
		}
		cardAdapter = null;
		choiceAdapter = null;
		title = null;
	}
}
