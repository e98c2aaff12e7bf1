/*
 * Builds a reusable two-button message dialog from a DialogBuilder, copying its settings in the
 * constructor and applying them to the views in initViews. The close and sure buttons get
 * CommonCloseClickListener and LoginDialogButtonListener, each given the dialog, so they can reach
 * the package-private sureListener and closeListener fields. The gap view between the buttons is
 * hidden whenever either button is hidden.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.text.LinkMovementHolder;

/**
 * 可复用对话框
 */

public class CommonDialog extends BaseDialog {

	private boolean mCancelable;
	private boolean cancelOnTouchOutside;
	private String title;
	private CharSequence content;
	private String sureText;
	private String closeText;
	private TextView sureButton;
	private View gapView;
	public boolean hideClose;// 是否隐藏关闭按钮
	public boolean hideSure;// 是否隐藏确定按钮
	public boolean hideGap;
	public int gravity;// 设置文字的对齐方式
	View.OnClickListener sureListener;
	View.OnClickListener closeListener;
	private DialogInterface.OnCancelListener cancelListener;

	/**
	 * Builder flags land under different names: autoDismiss becomes hideClose, fullScreen becomes
	 * hideSure and showProgress becomes hideGap.
	 */
	CommonDialog(DialogBuilder builder) {
		super(builder.mContext);
		this.title = builder.title;
		this.content = builder.message;
		this.sureText = builder.positiveText;
		this.closeText = builder.negativeText;
		this.mCancelable = builder.mCancelable;
		this.cancelOnTouchOutside = builder.cancelOnTouchOutside;
		this.hideClose = builder.autoDismiss;
		this.hideSure = builder.fullScreen;
		this.hideGap = builder.showProgress;
		this.gravity = builder.gravity;
		this.sureListener = builder.positiveListener;
		this.closeListener = builder.negativeListener;
		this.cancelListener = builder.cancelListener;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_common;
	}

	@Override
	protected void initViews(View view) {
		TextView titleTx = view.findViewById(R.id.lion_dlg_title);
		TextView contentTx = view.findViewById(R.id.lion_dlg_content);
		TextView closeTx = view.findViewById(R.id.lion_dlg_close);
		sureButton = view.findViewById(R.id.lion_dlg_sure);
		gapView = view.findViewById(R.id.lion_dlg_gap);

		if (hideClose) {
			closeTx.setVisibility(View.GONE);
			gapView.setVisibility(View.GONE);
		}

		if (hideSure) {
			sureButton.setVisibility(View.GONE);
			gapView.setVisibility(View.GONE);
		}
		titleTx.setText(title);
		contentTx.setGravity(gravity);
		// Link movement lets clickable spans in the content respond to taps, and the transparent
		// highlight color keeps a tapped link from being shaded.
		contentTx.setMovementMethod(LinkMovementHolder.getInstance());
		contentTx.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
		contentTx.setText(content);
		closeTx.setText(closeText);
		sureButton.setText(sureText);

		// Cancel behaviour from the builder is applied here, together with the cancel listener,
		// once the views exist.
		setCancelable(mCancelable);
		setCanceledOnTouchOutside(cancelOnTouchOutside);
		setOnCancelListener(cancelListener);

		closeTx.setOnClickListener(new CommonCloseClickListener(this));
		sureButton.setOnClickListener(new LoginDialogButtonListener(this));
	}

	/**
	 * Only hides: passing false records the flag but does not make the button visible again. It
	 * touches sureButton and gapView, which stay null until initViews has run.
	 */
	public void setHideSure(boolean hideSure) {
		this.hideSure = hideSure;
		if (this.hideSure) {
			sureButton.setVisibility(View.GONE);
			gapView.setVisibility(View.GONE);
		}
	}
}
