/*
 * Input area whose bottom padding follows the soft keyboard through a KeyboardPaddingListener
 * attached at construction. resetLayout detaches it and sets the bottom padding to zero.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.garnorio.ccpay.utils.KeyboardPaddingListener;

/**
 * 随软键盘调整底部留白的输入区；点到输入区以外的空白处时通知关闭键盘和面板
 */
public class FitInputLayout extends LinearLayout {

    public interface OnFitInputLayoutTouchAction {
        void onKeyboardClose();
    }

    private OnFitInputLayoutTouchAction touchAction;
    private KeyboardPaddingListener paddingListener;

    public FitInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paddingListener = new KeyboardPaddingListener(context);
        paddingListener.attachToView(this);
    }

    public void setOnFitInputLayoutTouchAction(OnFitInputLayoutTouchAction action) {
        touchAction = action;
    }

    /**
     * 不再随键盘调整，恢复原来的留白
     */
    public void resetLayout() {
        paddingListener.detachFromView();
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A ViewGroup's onTouchEvent gets only touches that no child took, so a press on blank
        // space asks the owner to close the keyboard and is consumed. Without an owner, the
        // default handling runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN && touchAction != null) {
            touchAction.onKeyboardClose();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
