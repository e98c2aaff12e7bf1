/*
 * Stand-in for the UnionPay TSM service SDK's safety keyboard (com.unionpay.tsmservice.widget.UPSaftyKeyboard),
 * outside code that the project does not ship. It holds only the members KeyboardHandlerCallback uses.
 */
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangedListener {
        void onEditorChanged(int editor);
    }

    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorChangedListener editorChangedListener;
    int currentEditor;
    boolean shown = true;

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnEditorChangedListener(OnEditorChangedListener listener) {
        editorChangedListener = listener;
    }

    static void handleHidden(UPSaftyKeyboard keyboard) {
        keyboard.shown = false;
    }
}
