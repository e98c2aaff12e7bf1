/*
 * Dialog for editing the user's nickname. The caller sets the current name and a NicknameCallback.
 * The dialog then prefills the input, opens the keyboard after a delay, and wires its confirm and
 * close buttons to listeners that read its package-private fields. Dismissing it drops the
 * callback, so listeners that fire later do nothing.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.InputHelper;

public class UpdateNicknameDialog extends BaseDialog {

    String nickname;
    NicknameCallback callback;
    EditText nicknameInput;

    public UpdateNicknameDialog(Context context) {
        super(context);
    }

    public UpdateNicknameDialog setNickname(String name) {
        // Null and empty input both become "", so the trim and equals calls in the submit check
        // have a string to work on once this has been called.
        this.nickname = TextUtils.isEmpty(name) ? "" : name;
        return this;
    }

    public UpdateNicknameDialog setCallback(NicknameCallback cb) {
        this.callback = cb;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_update_nickname;
    }

    private LinearLayout inputLayout;

    @Override
    public void initViews(View rootView) {
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input method attach to the text field in this
        // dialog window.
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        inputLayout = (LinearLayout) rootView.findViewById(R.id.lion_dlg_input_nickname_layout);
        nicknameInput = (EditText) rootView.findViewById(R.id.lion_dlg_input_nickname);
        ImageView clearBtn = (ImageView) rootView.findViewById(R.id.lion_dlg_input_clear);
        InputHelper.bindClearButton(clearBtn, nicknameInput);
        InputHelper.bindClearButtonVisibility(clearBtn, nicknameInput);
        InputHelper.bindTextColorReset((TextView) nicknameInput);
        InputHelper.bindFocusBackground(nicknameInput, inputLayout);
        if (!TextUtils.isEmpty(nickname)) {
            nicknameInput.setText(nickname);
            // Puts the cursor after the prefilled name, for example at 5 for "abcde".
            nicknameInput.setSelection(nickname.length(), nickname.length());
        }
        // Bring up the keyboard once the dialog has been laid out
        postDelayed(new ShowKeyboardRunnable(this), 500L);
        TextView confirmView = (TextView) rootView.findViewById(R.id.lion_dlg_sure);
        confirmView.setOnClickListener(new NicknameSubmitListener(this));
        TextView cancelView = (TextView) rootView.findViewById(R.id.lion_dlg_close);
        cancelView.setOnClickListener(new NicknameCloseListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the callback on dismiss cuts the link to the caller; the submit listener checks
        // for null before calling it.
        if (callback != null) {
            callback = null;
        }
    }
}
