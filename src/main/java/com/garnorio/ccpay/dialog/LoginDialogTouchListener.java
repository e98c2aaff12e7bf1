/*
 * A touch listener on the login dialog's root view. It reads the account list's visible screen
 * bounds into a local rectangle and returns false, so the touch is never consumed and the root
 * view still handles it as usual.
 */
package com.garnorio.ccpay.dialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.garnorio.ccpay.widget.MoreAccountLayout;

class LoginDialogTouchListener implements View.OnTouchListener {

    private final LoginDialog owner;
    private final MoreAccountLayout accountLayout;

    LoginDialogTouchListener(LoginDialog owner, MoreAccountLayout accountLayout) {
        this.owner = owner;
        this.accountLayout = accountLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect rect = new Rect();
        accountLayout.getGlobalVisibleRect(rect);
        return false;
    }
}
