/*
 * Base class for the app's AlertDialogs. Each dialog owns a WeakHandler. show posts a task to that
 * handler instead of showing at once, and performSuperShow gives classes in this package a path to
 * AlertDialog.show. onCreate inflates the subclass layout from getLayoutId and then calls
 * initViews. On first window focus the width is sized from the screen and orientation. dismiss
 * hides the keyboard, then clears and drops the handler.
 */
package com.garnorio.ccpay.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.ThreadUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.WeakHandler;

/**
 * 自定义AlertDialog的抽象基类
 */
public abstract class BaseDialog extends AlertDialog {

    public Context mContext;

    /**
     * Set in the constructor and set to null in dismiss, so postDelayed and show rely on the
     * dialog not having been dismissed.
     */
    protected Handler mHandler;

    static void performSuperShow(BaseDialog dialog) {
        dialog.superShow();
    }

    /**
     * 构造Dialog
     *
     * @param context the context in which the dialog should run
     */
    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mHandler = new WeakHandler(BaseDialog.this);
    }

    /**
     * 处理Handler传递过来的消息
     */
    protected void handleMessage(Message msg) {

    }

    /**
     * 通过Handler post的方式显示dialog
     */
    @Override
    public void show() {
        // The dialog appears only when the posted task runs on the handler's thread.
        mHandler.post(new DialogDismissTask(BaseDialog.this));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("Dialog", "====onCreate=====", "SimpleName:" + this.getClass().getSimpleName());
        View view = null;
        //  layout
        view = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(view);
        // 初始化组件
        initViews(view);
    }

    public final void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.postToHandlerDelayed(mHandler, runnable, delayMillis);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When a view has focus, the touch only hides the keyboard, and
            // hideSoftInputFromWindow's result decides whether the event counts as handled. The
            // base touch handling runs only when nothing has focus.
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    // 是否屏蔽onWindowFocusChanged
    private boolean isIntercept = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Logger.info("Dialog", "====onWindowFocusChanged====", "hasFocus:" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // isIntercept makes the sizing run once, on the first focus gain. Later focus changes
        // leave the width alone.
        if (hasFocus && !isIntercept) {
            isIntercept = true;
            // 根据屏幕方向应用不同的宽度
            int rotation = mContext.getResources().getConfiguration().orientation;
            Logger.info("Dialog", "onWindowFocusChanged rotation:" + rotation);
            DisplayMetrics m = DensityUtils.getDisplayMetrics(mContext);
            int width = m.widthPixels;
            int height = m.heightPixels;
            Logger.info("Dialog", "onCreate0", "width:" + width, "height:" + height);
            // 计算宽和高
            // 如果宽大于高，取高度作为dialog的宽度
            // 否则取宽度作为dialog的宽度
            if (m.widthPixels > m.heightPixels) {
                //  横屏
                width = height;
            }
            Logger.info("Dialog", "onCreate1", "width:" + width, "height:" + height);
            // 计算高和宽
            WindowManager.LayoutParams params = getWindow().getAttributes();
            Logger.info("Dialog", "onCreate2", "width:" + params.width, "height:" + params.height);
            Rect rect = new Rect();
            View view = getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            Logger.info("Dialog", "rect", "left:" + rect.left, "right:" + rect.right, "top:" + rect.top, "bottom:" + rect.bottom);
            // 处理横竖屏方式不同的dialog的宽度
            if (rotation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏
                width -= DensityUtils.dip2px(mContext, 30);
            } else {
                // 横屏
                width += DensityUtils.dip2px(mContext, 30);
            }
            Logger.info("Dialog", "onCreate3", "width:" + width, "height:" + ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = width;
            // Only the width is fixed. The height wraps the content.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden only when the focused view is an EditText and the input method is
        // active.
        if (getCurrentFocus() instanceof EditText) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        super.dismiss();
        // Pending posts are removed after the base dismiss, and the handler is then released.
        ThreadUtils.removeAllCallbacks(mHandler);
        mHandler = null;
    }

    /**
     * 该方法用来初始化Dialog中的控件
     */
    protected abstract void initViews(View view);


    /**
     * 子类必须实现并返回对应的Dialog的布局id
     *
     * @return 子类实现生成的布局的id
     */
    protected abstract int getLayoutId();

    // 调用父类的show
    private void superShow() {
        super.show();
    }

}
