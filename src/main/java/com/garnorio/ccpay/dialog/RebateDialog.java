/*
 * Shows a fixed explanation dialog with two images and one confirm button that closes it.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.view.RatioImageView;
import com.garnorio.pay.sdk.lion.R;

/**
 *
 * BT游戏返利用户ID说明对话框
 */
public class RebateDialog extends BaseDialog {
	public RebateDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_dlg_game_bt_rebate_user_id;
	}

	@Override
	protected void initViews(View view) {

		RatioImageView rebateImageView1 = view.findViewById(R.id.lion_game_bt_rebate_1);
		RatioImageView rebateImageView2 = view.findViewById(R.id.lion_game_bt_rebate_2);
		TextView sureIv = view.findViewById(R.id.lion_dlg_close);
		// The layout's close button gets confirm text here, and tapping it dismisses the dialog.
		sureIv.setText(R.string.lion_dlg_game_bt_rebate_user_id_sure);
		sureIv.setOnClickListener(new RebateCloseClickListener(this));

		// Both images get the same ratio, 829 to 226, so they are sized alike.
		rebateImageView1.setRatio(829.0F, 226.0F);
		rebateImageView2.setRatio(829.0F, 226.0F);
	}
}
