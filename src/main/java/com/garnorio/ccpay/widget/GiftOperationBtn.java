/*
 * A button whose label, style and click action follow the gift status: booking books, take claims
 * or asks to confirm a points exchange, taked and isamoy copy the code, and amoy exchanges for a
 * code. Network actions go through PhoneVerifyRequest with an ActionRequestCallback given this
 * button. onGiftTakeResult then moves the local bean to its next status, shows a result dialog and
 * notifies the listener so the owning row can redraw. setEntityGiftBean must run before a click,
 * because performOperation reads the bean.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.callback.OnUserInfoListener;
import com.garnorio.ccpay.dialog.BookingDialog;
import com.garnorio.ccpay.dialog.GiftResultDialog;
import com.garnorio.ccpay.dialog.GiftTakeDialog;
import com.garnorio.ccpay.dialog.WaitDialog;
import com.garnorio.ccpay.request2.PhoneVerifyRequest;
import com.garnorio.ccpay.utils.AppHelper;
import com.garnorio.ccpay.utils.DateFormatHelper;
import com.garnorio.ccpay.utils.TextViewStyles;
import com.garnorio.pay.sdk.lion.R;

/**
 * 礼包 预约、领取、复制、兑换 按钮
 * 
 */
public class GiftOperationBtn extends TextView implements View.OnClickListener {

	protected GiftBean giftBean;
	protected OnUserInfoListener listener;

	public GiftOperationBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEntityGiftBean(GiftBean giftBean, OnUserInfoListener listener) {
		// Re-enables first because a previous binding may have disabled the button for a code that
		// was not yet available.
		setEnabled(true);
		if (giftBean != null) {
			this.listener = listener;
			this.giftBean = giftBean;
			setOnClickListener(this);
			if (giftBean.status.equals("booked")) {
				setText(R.string.lion_text_btn_booked);
				TextViewStyles.applyDisabledStyle(this, getContext());
			} else if (giftBean.status.equals("booking")) {
				setText(R.string.lion_text_btn_booking);
				TextViewStyles.applyRedStyle(this, getContext());
			} else if (giftBean.status.equals("take")) {
				// Points gifts show their cost as the label instead of the take text.
				if (giftBean.isPointsGift()) {
					setText(giftBean.pointsCost + "积分");
				} else {
					setText(R.string.lion_text_btn_take);
				}
				TextViewStyles.applyRedStyle(this, getContext());
			} else if (giftBean.status.equals("taked")) {
				setText(R.string.lion_text_btn_copy);
				TextViewStyles.applyBlueStyle(this, getContext());
			} else if (giftBean.status.equals("amoy") || giftBean.status.equals("isamoy")) {
				setText(R.string.lion_text_btn_for_code);
				TextViewStyles.applyRedStyle(this, getContext());
			}
			// A code not yet available overrides the label and style chosen by status, except for
			// taked, and disables clicks. Example: status take with no code available shows the
			// gray will-code label.
			if (!giftBean.status.equals("taked") && giftBean.isCodeNotYetAvailable()) {
				this.setBackgroundResource(R.drawable.lion_common_gray_round_nor);
				this.setTextColor(getResources().getColorStateList(R.color.lion_common_text_gray));
				this.setText(R.string.lion_text_btn_for_will_code);
				this.setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		performOperation();
	}

	public void performOperation() {
		if (giftBean.status.equals("booking")) {
			//预约礼包
			requestAction("v3.giftbag.booking");
		} else if (giftBean.status.equals("take")) {
			// Points gifts go through GiftTakeDialog first, and GiftTakeListener gets this button
			// so it can continue the action.
			if (giftBean.isPointsGift()) {
				//积分兑换礼包，弹出对话框二次确认
				GiftTakeDialog dialog = new GiftTakeDialog(
						getContext(), giftBean, new GiftTakeListener(this));
				dialog.show();
			} else {
				//领取礼包
				requestAction("v4.giftbag.v4Take");
			}
		} else if (giftBean.status.equals("taked") || giftBean.status.equals("isamoy")) {
			// Copies the held code; for isamoy the row shows that same code.
			AppHelper.copyToClipboard(getContext(), (CharSequence) giftBean.code);
		} else if (giftBean.status.equals("amoy")) {
			//兑换礼包
			requestAction("v3.giftbag.amoy");
		}
	}

	final void requestAction(String action) {
		// Uses an empty requestId for the plain action.
		postAction(action, "");
	}

	final void postAction(String action, String requestId) {
		PhoneVerifyRequest request = new PhoneVerifyRequest(getContext(), giftBean.giftId, requestId, action,
				new ActionRequestCallback(this));
		request.postRequest();
	}

	/**
	 * 礼包对话框
	 */
	WaitDialog dialog;

	/**
	 * Clears the reference so a second call does nothing.
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * 请求礼包结果返回后的操作
	 */
	final void onGiftTakeResult(GiftBean userBean) {
		// booked needs no change here; booking and take advance their status in this block.
		if (!giftBean.status.equals("booked")) {
			if (giftBean.status.equals("booking")) {
				// 预约礼包时，显示预约成功显示
				showBookingDialog();
				// 预约成功后状态改变
				giftBean.status = "booked";
			} else if (giftBean.status.equals("take")) {
				// 展示礼包领取结果
				GiftResultDialog giftDialog = new GiftResultDialog(getContext(), getResources().getString(
						R.string.lion_text_gift_take_content), userBean.code, getResources().getString(
						R.string.lion_text_gift_take_success));
				// The result dialog shows the returned code before the bean is updated with it.
				giftDialog.show();
				// 将请求获得的code赋值给bean
				giftBean.code = userBean.code;
				// 领取成功后状态改变
				giftBean.status = "taked";
			}
		}

		// Only a bean that was amoy on entry gets here, since the block above turns booking and
		// take into booked and taked. amoy keeps its status and just receives the new code.
		if (giftBean.status.equals("amoy")) {
			GiftResultDialog giftDialog = new GiftResultDialog(getContext(), getResources().getString(
					R.string.lion_text_gift_for_code_content), userBean.code, getResources().getString(
					R.string.lion_text_gift_for_code_success));
			giftDialog.show();
			giftBean.code = userBean.code;
		}
		if (listener != null) {
			// The listener receives the same bean object this button holds, now updated, and can
			// rebind from it.
			listener.onUserInfo(giftBean);
		}
	}

	/**
	 * 显示预约成功框架
	 */
	private void showBookingDialog() {
		BookingDialog dialog = new BookingDialog(getContext(), DateFormatHelper.formatDateTime(giftBean.time));
		dialog.show();
	}
}
