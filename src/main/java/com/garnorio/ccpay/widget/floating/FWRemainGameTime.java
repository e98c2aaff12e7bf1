/*
 * Shows a floating window with an outlined text view of the remaining play time, placed beside
 * another floating element by the same positioning rules as the authentication window.
 * initContentView registers with the shared location manager and finds the text view. addView
 * places the window at the coordinates from FWDataUtils and subscribes to countdown ticks.
 * removeView unsubscribes from the dispatcher, and onDestroy leaves both sources. Each tick
 * formats the seconds into a localized string and writes it to the view.
 */
package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.h.FWLocationListener;
import com.garnorio.ccpay.h.FWLocationManager;
import com.garnorio.ccpay.observer.OnRemainGameTimeCountDownListener;
import com.garnorio.ccpay.observer.RemainGameTimeDispatcher;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.timer.SyncGameTimeHelper;
import com.garnorio.ccpay.widget.StrokeTextView;

public class FWRemainGameTime extends FWBase implements OnRemainGameTimeCountDownListener, FWLocationListener {
	
	/**
	 * This is null until initContentView runs, and ticks that arrive earlier are ignored.
	 */
	private StrokeTextView mRemainGameTime;
	
	/**
	 * Holds seconds stored by setRemainGameTime and read by start().
	 */
	private int mSurplusTime;
	
	public FWRemainGameTime(Context context, WindowCloseAction windowCloseAction) {
		super(context, windowCloseAction);
		// This uses mFwLayout right after super, so the base constructor must already have created
		// it.
		mFwLayout.setSupportTouchEvent(false);
	}
	
	/**
	 * Stores the value and returns this for chaining; the view is not updated here.
	 */
	public FWRemainGameTime setRemainGameTime(int seconds) {
		mSurplusTime = seconds;
		return this;
	}
	
	/**
	 * Writes bare formatted time through setText, without the template and setMyText used by the
	 * countdown callback; mRemainGameTime must already be set.
	 */
	private void start() {
		String time = SyncGameTimeHelper.formatTime(mSurplusTime);
		mRemainGameTime.setText(time);
	}
	
	@Override
	protected View createFwLayout() {
		View view =  ViewInflater.inflate2(mContext,R.layout.lion_layout_floating_remain_game_time);
		return view;
	}
	
	@Override
	protected void initContentView(View contentView) {
		mFwLayout.setSupportTouchEvent(false);
		// 注册位置监听器
		FWLocationManager.getInstance().addListener(this);
		// The view with this id must be a StrokeTextView or the cast throws.
		mRemainGameTime = (StrokeTextView) contentView.findViewById(R.id.lion_layout_floating_remain_game_time);
	}

	@Override
	public void onRemainGameTimeCountDown(int time) {
		if(mRemainGameTime != null) {
			String surplusTimeText = SyncGameTimeHelper.formatTime(time);
			String format = mContext.getString(R.string.lion_text_fw_remain_game_time);
			// The formatted time fills the placeholder in the string resource.
			String text = String.format(format, surplusTimeText);
			Logger.info("FW", "FWRemainGameTime onRemainGameTimeCountDow: " + text);
			mRemainGameTime.setMyText(text);
		}
	}
	
	@Override
	public void onCancel() {
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除监听器
		FWLocationManager.getInstance().removeListener(this);
		// Dropping both registrations stops either source from calling back into a destroyed
		// window.
		RemainGameTimeDispatcher.getInstance().removeListener(this);
	}
	
	/**
	 * Replaces the base placement with the stored location. A window that is already attached is
	 * moved rather than added again, because WindowManager throws when an attached view is added.
	 */
	@Override
	public void addView() {

		// 获取悬浮窗坐标
		int[] location = FWDataUtils.getLocation(mContext);
		mLayoutParams.x = location[0];
		mLayoutParams.y = location[1];
		// 如果尚未添加悬浮窗则添加，否则更新位置
		if (mFwLayout.getParent() == null) {
			mWindowManager.addView(mFwLayout, mLayoutParams);
		} else {
			mWindowManager.updateViewLayout(mFwLayout, mLayoutParams);
		}
		
		// 注册剩余时间监听器
		RemainGameTimeDispatcher.getInstance().addListener(this);
		
	}

	@Override
	public void removeView() {
		super.removeView();
		// Ticks stop while the window is detached, and addView subscribes again.
		RemainGameTimeDispatcher.getInstance().removeListener(this);
	}

	@Override
	public void onFWLocationChanged(float x, float y,int halfWidth,int halfHeight,boolean isHideState) {
		Logger.info("FW", "FWRemainGameTime onFWLocationChanged111 x="+x,", y="+y,", isHide="+isHideState);
		//隐藏时点的尺寸
		int pointSize = DensityUtils.dip2px(mContext, 45)/2;
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		int screenHeight = DensityUtils.getScreenHeight(mContext);

		Logger.info("FW", "FWRemainGameTime onFWLocationChanged screenWidth="+screenWidth,", screenHeight="+screenHeight);
		// 小于云墙的一半则隐藏，否则显示
		if (y <= halfHeight / 2.0f) {
			// 隐藏云墙
			mFwLayout.setVisibility(View.GONE);
		} else {
			// 显示云墙
			mFwLayout.setVisibility(View.VISIBLE);
			//长按的悬浮窗当点超出左边距时过滤掉
			if(x<=0){
				x = 0;
			}
			float layoutX;
			// Example: screen 1080, measured width 400, halfWidth 120, x 700 gives 700+60+400 >=
			// 1080 and 120 <= 400, so layoutX = 300+pointSize.
			if (x + halfWidth/2.0f + mFwLayout.getMeasuredWidth() >= screenWidth && halfWidth <= mFwLayout.getMeasuredWidth()) {
				if(isHideState && x==screenWidth){
					//不超出右边界，最大值等于屏幕宽-云墙宽度
					layoutX = screenWidth - mFwLayout.getMeasuredWidth() ;
				}else{
					//超出右边界时减去半宽，避免超出屏幕
					if(x+halfWidth>=screenWidth){
						x=screenWidth-halfWidth;
					}
					layoutX = x-mFwLayout.getMeasuredWidth()+pointSize;
				}
			}else if(x + halfWidth/2.0f + mFwLayout.getMeasuredWidth() >= screenWidth && halfWidth > mFwLayout.getMeasuredWidth()){
				if(x==screenWidth){
					layoutX = screenWidth-halfWidth+pointSize;
				}else{
					if(x+halfWidth>=screenWidth){
						// When the element's right side would pass the screen, x is pulled back to
						// screenWidth-halfWidth before pointSize is added.
						x=screenWidth-halfWidth;
					}
					layoutX=x+pointSize;
				}
			}else{
				layoutX = x + pointSize;
			}
			//隐藏状态贴左边界时再次修正
			if(isHideState && x==0){
				// Hidden at the left edge with halfWidth 120, layoutX becomes -60.
				layoutX = x-halfWidth/2.0f;
			}
			//隐藏状态贴右边界时，最大值等于屏幕宽-云墙宽度
			if(isHideState && x==screenWidth){
				layoutX = screenWidth - mFwLayout.getMeasuredWidth() ;
			}
			//超出屏幕屏幕高度-直接吸附到最底端
			if (y + halfHeight >= screenHeight) {
				y = screenHeight-halfHeight;
			}
			// With halfHeight 150 and y 500 on a tall screen, the top becomes 425.
			y = y - halfHeight/2.0f;
			Logger.info("FW", "FWRemainGameTime onFWLocationChanged222 x="+layoutX,", y="+y);
			updateLayoutParams(layoutX , y);
		}
	}
	
	@Override
	public void onAutoHide(int x, int y,int halfWidth,int halfHeight,boolean isHideState) {
		Logger.info("FW", "FWRemainGameTime onAutoHide111 x="+x,", y="+y,"isHide="+isHideState);
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		int screenHeight = DensityUtils.getScreenHeight(mContext);
		//隐藏时点的尺寸
		int pointSize=DensityUtils.dip2px(mContext, 45)/2;
		float layoutX = 0;
		if (x==0 || (x+halfWidth) == screenWidth) {
			// For x 0 and halfWidth 120 this gives -60; if y equals screenHeight, the next check
			// replaces it with 60.
			layoutX = x-halfWidth/2.0f;
		}
		if(y == screenHeight){
			layoutX = x+halfWidth/2.0f;
		}
		
		if (x + halfWidth/2.0f + mFwLayout.getMeasuredWidth() >= screenWidth && halfWidth < mFwLayout.getMeasuredWidth()) {
			layoutX = x - mFwLayout.getMeasuredWidth()+halfWidth/2.0f;
		}
		//超出屏幕屏幕高度-直接吸附到底端
		float layoutY = y;
		if (y >= screenHeight) {
		    // With halfHeight 150 and screen 2000, this gives 1925, and the lift below makes the
		    // top 1850.
		    layoutY = screenHeight-halfHeight/2;
		}
		layoutY = layoutY - halfHeight/2.0f;
		Logger.info("FW", "FWRemainGameTime onAutoHide222 x="+layoutX,", y="+layoutY);
		updateLayoutParams(layoutX , layoutY);
	}
}
