/*
 * A row of the user screens: the title from the layout and a value text on the right (setDesc).
 * The rows of the user information page open their edit dialog on click (UserItemClickListener)
 * and report the request's loading through the listener the page gives.
 */
package com.garnorio.ccpay.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.callback.LoadingActionListener;

public class UserItemView extends LinearLayout {

    private TextView descView;
    LoadingActionListener loadingAction;

    public UserItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(new UserItemClickListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        descView = new TextView(getContext());
        descView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        addView(descView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setDesc(String desc) {
        descView.setText(desc);
    }

    public String getDesc() {
        return descView.getText().toString();
    }

    public void setOnDlgLoadingAction(LoadingActionListener action) {
        loadingAction = action;
    }

    public void onActivityDestroy() {
        loadingAction = null;
    }
}
