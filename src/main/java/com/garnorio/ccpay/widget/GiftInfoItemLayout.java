/*
 * Renders one gift pack row: name, icon, a status-dependent code or remaining-stock line, and a
 * GiftOperationBtn that performs the action. setEntityGiftBean fills the row from a GiftBean and
 * passes this row to the button as its OnUserInfoListener. A finished action therefore calls
 * onUserInfo, which copies the new code and status onto the held bean and renders it again. Child
 * views are looked up in onFinishInflate, so setters that touch them need an inflated layout.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.callback.OnUserInfoListener;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.DateUtils;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.view.RatioColorFilterImageView;
import com.garnorio.pay.sdk.lion.R;

public class GiftInfoItemLayout extends LinearLayout implements View.OnClickListener, OnUserInfoListener {

	private TextView nameView;
	private TextView codeView;
	private TextView numberView;
	private TextView contentView;
	/**
	 * Set by setGameDetail, and keeps the content text hidden on later rebinding.
	 */
	private boolean isGameDetail;

	private RatioColorFilterImageView giftIcon;
	private ProgressBar progressBar;
	private GiftOperationBtn operationBtn;
	private LinearLayout giftLayout;
	private ViewGroup contentLayout;

	private GiftBean giftBean;

	/** 是否显示礼包图标 */
	private boolean isGiftIconShown = false;

	/**
	 * 设置是否显示图标
	 *
	 * @param isGiftIconShown
	 */
	public void setIsGiftIconShown(boolean isGiftIconShown) {
		this.isGiftIconShown = isGiftIconShown;
		// The null checks allow calling this before inflation, in which case only the flag is
		// stored.
		if (giftIcon != null) {
			giftIcon.setVisibility(this.isGiftIconShown ? VISIBLE : GONE);
		}
		if (contentLayout != null) {

			int rightPadding = contentLayout.getPaddingRight();
			int topPadding = contentLayout.getPaddingTop();
			int bottomPadding = contentLayout.getPaddingBottom();

			// Without the icon the content loses its left padding so the text lines up with the
			// row edge; with it, dip2px(10) separates text from icon. Right, top and bottom
			// padding are kept.
			if (!this.isGiftIconShown) {
				contentLayout.setPadding(0, topPadding, rightPadding, bottomPadding);
			} else {
				contentLayout.setPadding(DensityUtils.dip2px(getContext(), 10), topPadding,
						rightPadding, bottomPadding);
			}
		}
	}

	public GiftInfoItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.lion_layout_gift_name);
		codeView = (TextView) findViewById(R.id.lion_layout_gift_code);
		numberView = (TextView) findViewById(R.id.lion_layout_gift_number);
		contentView = (TextView) findViewById(R.id.lion_layout_gift_content);
		giftIcon = (RatioColorFilterImageView) findViewById(R.id.lion_layout_gift_icon);
		progressBar = (ProgressBar) findViewById(R.id.lion_layout_gift_number_bar);
		operationBtn = (GiftOperationBtn) findViewById(R.id.lion_layout_gift_operation);
		giftLayout = (LinearLayout) findViewById(R.id.layout_get_gift);
		contentLayout = (ViewGroup) findViewById(R.id.lion_layout_gift_item_content);

		// Row clicks open gift details by default, and setGameDetail replaces this listener.
		setOnClickListener(this);

		// Gives the icon view a 1:1 ratio.
		giftIcon.setRatio(1, 1);
		giftIcon.setVisibility(isGiftIconShown ? VISIBLE : GONE);

		int rightPadding = contentLayout.getPaddingRight();
		int topPadding = contentLayout.getPaddingTop();
		int bottomPadding = contentLayout.getPaddingBottom();

		if (!isGiftIconShown) {
			contentLayout.setPadding(0, topPadding, rightPadding, bottomPadding);
		} else {
			contentLayout.setPadding(DensityUtils.dip2px(getContext(), 10), topPadding,
					rightPadding, bottomPadding);
		}
	}

	/**
	 * 设置礼包对象
	 *
	 */
	public void setEntityGiftBean(GiftBean giftBean) {
		// A null bean is ignored and the row keeps its previous content.
		if (giftBean != null) {
			this.giftBean = giftBean;
			nameView.setText(giftBean.giftName);
			if (giftBean.isDefaultIcon) {
				giftIcon.setImageResource(R.drawable.lion_icon_gift_default);
			} else {
				ImageLoaderUtils.displayImage(giftBean.imageUrl, giftIcon,
						ImageLoaderUtils.roundedIconOptions());
			}

			// Passes this row as the listener so the button's result feeds back into onUserInfo.
			operationBtn.setEntityGiftBean(giftBean, this);
			contentView.setText(giftBean.content);
			// Resets to the state shared by all statuses before the branch below adjusts it. An
			// unrecognized status keeps this reset state and the code text from the last binding.
			giftLayout.setVisibility(GONE);
			if (!isGameDetail) {
				contentView.setVisibility(VISIBLE);
			}

			codeView.setVisibility(VISIBLE);

			// equals is called on status, so a bean with a null status throws NullPointerException
			// here.
			if (giftBean.status.equals("booking") || giftBean.status.equals("booked")) {
				codeView.setText(String.format(getResources()
								.getString(R.string.lion_text_gift_use_time),
						DateUtils.formatDate(giftBean.time)));

			} else if (giftBean.status.equals("take")) {
				codeView.setVisibility(GONE);
				giftLayout.setVisibility(VISIBLE);
				// Gives the remaining share as a truncated whole percent: 30 left of 120 gives
				// 0.25 * 100 = 25. With totalCount 0 the double division gives Infinity or NaN,
				// which the cast turns into Integer.MAX_VALUE or 0.
				int number = (int) ((double) giftBean.remainingCount / giftBean.totalCount * 100);
				progressBar.setProgress(number);
				numberView.setText(getResources().getString(R.string.lion_text_gift_surplus)
						+ number + "%");
			} else if (giftBean.status.equals("taked") || giftBean.status.equals("isamoy")) {
				codeView.setText(String.format(getResources()
						.getString(R.string.lion_text_gift_code), giftBean.code));
			} else if (giftBean.status.equals("amoy")) {
				// With no code yet, the row shows codeNumber through the is-for-code-number string
				// instead.
				if (giftBean.code == null || giftBean.code.equals("")) {
					codeView.setText(String.format(getResources().getString(
							R.string.lion_text_gift_is_for_code_number), String
							.valueOf(giftBean.codeNumber)));
				} else {
					codeView.setText(String.format(getResources().getString(
							R.string.lion_text_gift_code), giftBean.code));
				}
			}
		}
	}

	/**
	 * Must be called after inflation, since it touches contentView and the margin view directly.
	 */
	public void setGameDetail() {
		isGameDetail = true;
		findViewById(R.id.lion_layout_gift_margin_2).setVisibility(VISIBLE);
		contentView.setVisibility(GONE);
		// Replaces the default click, which opens gift details.
		setOnClickListener(new GameDetailClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Uses the bean from the last setEntityGiftBean.
		ActivityNavigator.openGiftDetail(getContext(), giftBean.giftId);
	}

	@Override
	public void onUserInfo(GiftBean userInfo) {
		// Only code and status are taken from the result; the rest of the held bean stays as it
		// was.
		giftBean.code = userInfo.code;
		giftBean.status = userInfo.status;
		setEntityGiftBean(giftBean);
	}
}
