/*
 * Shows a floating window with a close target and a clickable body, and keeps it next to another
 * floating element whose moves arrive through the location listener. initContentView registers
 * this object with the shared location manager, and onDestroy removes it, so each instance must be
 * destroyed to leave the manager's list. Both location callbacks turn the reported point, half
 * sizes and hide flag into a window origin, clamped against the screen, and pass it to
 * updateLayoutParams.
 */
package com.garnorio.ccpay.widget.floating;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.h.FWLocationListener;
import com.garnorio.ccpay.h.FWLocationManager;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ViewInflater;

/**
 * 实名认证悬浮窗
 */
public class FWAuthentication extends FWBase implements FWLocationListener {

	public FWAuthentication(Context context, FWBase.WindowCloseAction windowCloseAction) {
		super(context, windowCloseAction);
	}

	@Override
	protected View createFwLayout() {
		View view=ViewInflater.inflate2(mContext,R.layout.lion_layout_floating_authentication);
		return view;
	}

	@Override
	protected void initContentView(View contentView) {
		// Touch support is turned off on the layout before this window registers for location
		// updates just below.
		mFwLayout.setSupportTouchEvent(false);
		// 注册方位监听器
		FWLocationManager.getInstance().addListener(this);
		contentView.findViewById(R.id.lion_layout_floating_auth_close).setOnClickListener(new FWAuthenticationCloseListener(this));
		contentView.findViewById(R.id.lion_layout_floating_auth).setOnClickListener(new FWAuthenticationClickListener(this));
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 移除监听器
		FWLocationManager.getInstance().removeListener(this);
	}
	
	@Override
	public void onFWLocationChanged(float x, float y,int halfWidth,int halfHeight,boolean isHideState) {
		Logger.info("FW", "FWAuthentication onFWLocationChanged111 x="+x,", y="+y,", isHide="+isHideState);
		//隐藏时点的尺寸
		int pointSize = DensityUtils.dip2px(mContext, 45)/2;
		// pointSize is half of 45 dp in pixels: if 45 dp comes to 135 px, integer division gives
		// 67.
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		int screenHeight = DensityUtils.getScreenHeight(mContext);

		// A point within halfHeight/2 of the top hides the window (GONE) and skips positioning, so
		// the window keeps its old coordinates until it is shown again.
		Logger.info("FW", "FWAuthentication onFWLocationChanged screenWidth="+screenWidth,", screenHeight="+screenHeight);
		// 小于云墙的一半则隐藏，否则显示
		if (y <= halfHeight / 2.0f) {
			// 隐藏云墙
			mFwLayout.setVisibility(View.GONE);
		} else {
			// 显示云墙
			mFwLayout.setVisibility(View.VISIBLE);
			//长按的悬浮窗当点超出左边距时过滤掉
			if(x<=0){
				// Clamping negative x to zero also lets the hidden left-edge check below match.
				x = 0;
			}
			float layoutX;
			// The window would pass the right edge and the element is not wider than it, so the
			// window goes left of the point. Example: screen 1080, window 300, halfWidth 100, x
			// 900 gives 900+50+300 >= 1080; x+100 < 1080 keeps x, so layoutX = 600+pointSize.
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
						x=screenWidth-halfWidth;
					}
					layoutX=x+pointSize;
				}
			}else{
				// With no overflow the window sits pointSize right of the point.
				layoutX = x + pointSize;
			}
			//隐藏状态贴左边界时再次修正
			if(isHideState && x==0){
				// This overrides the cases above: hidden at the left edge, the window shifts left
				// by halfWidth/2.
				layoutX = x-halfWidth/2.0f;
			}
			//隐藏状态贴右边界时，最大值等于屏幕宽-云墙宽度
			if(isHideState && x==screenWidth){
				layoutX = screenWidth - mFwLayout.getMeasuredWidth() ;
			}
			//超出屏幕屏幕高度-直接吸附到最底端
			if (y + halfHeight >= screenHeight) {
				// y is clamped so y+halfHeight stays within the screen, then raised by
				// halfHeight/2 to give the window top.
				y = screenHeight-halfHeight;
			}
			y = y - halfHeight/2.0f;
			Logger.info("FW", "FWAuthentication onFWLocationChanged222 x="+layoutX,", y="+y);
			updateLayoutParams(layoutX , y);
		}
	}
	
	@Override
	public void onAutoHide(int x, int y,int halfWidth,int halfHeight,boolean isHideState) {
		// This never hides the window, and later checks overwrite layoutX, which starts at 0.
		Logger.info("FW", "FWAuthentication onAutoHide111 x="+x,", y="+y,"isHide="+isHideState);
		int screenWidth = DensityUtils.getScreenWidth(mContext);
		int screenHeight = DensityUtils.getScreenHeight(mContext);
		//隐藏时点的尺寸
		int pointSize=DensityUtils.dip2px(mContext, 45)/2;
		float layoutX = 0;
		// At the left edge, or when the element's right side meets the screen edge, the window
		// shifts left by halfWidth/2.
		if (x==0 || (x+halfWidth) == screenWidth) {
			layoutX = x-halfWidth/2.0f;
		}
		// A point exactly at the screen bottom instead moves the window halfWidth/2 right of x.
		if(y == screenHeight){
			layoutX = x+halfWidth/2.0f;
		}
		
		// This comparison is strict, unlike the <= in onFWLocationChanged.
		if (x + halfWidth/2.0f + mFwLayout.getMeasuredWidth() >= screenWidth && halfWidth < mFwLayout.getMeasuredWidth()) {
			layoutX = x - mFwLayout.getMeasuredWidth()+halfWidth/2.0f;
		}
		//超出屏幕屏幕高度-直接吸附到底端
		float layoutY = y;
		if (y >= screenHeight) {
		    // halfHeight/2 is integer division: halfHeight 75 gives screenHeight-37 before the
		    // 37.5 lift below.
		    layoutY = screenHeight-halfHeight/2;
		}
		layoutY = layoutY - halfHeight/2.0f;
		Logger.info("FW", "FWAuthentication onAutoHide222 x="+layoutX,", y="+layoutY);
		updateLayoutParams(layoutX , layoutY);
	}
}
