/*
 * Collects a feedback text plus an optional phone or qq contact and posts them as a
 * FeedbackRequest. The two type toggles work like a radio pair that can also be cleared entirely.
 * The commit handler checks the content length, validates the contact only for the selected type,
 * then calls submitFeedback. FeedbackCallback reaches into the package-private fields to show and
 * hide the loading dialog and to clear the inputs. onReleaseExtra detaches the listeners and drops
 * the view references.
 */
package com.garnorio.ccpay.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.fragment.base.HandlerFragment;
import com.garnorio.ccpay.request2.FeedbackRequest;
import com.garnorio.ccpay.utils.InputHelper;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.validator.ValidatorHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * 提交反馈信息
 */
public class FeedbackFragment extends HandlerFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_feedback;
    }

    @Override
    protected void initViews(View contentView) {
        contentEdit = (EditText) contentView.findViewById(R.id.lion_fragment_feedback_content);
        contactEdit = (EditText) contentView.findViewById(R.id.lion_fragment_feedback_contact);
        phoneTypeView = (TextView) contentView.findViewById(R.id.lion_fragment_feedback_type_phone);
        qqTypeView = (TextView) contentView.findViewById(R.id.lion_fragment_feedback_type_qq);
        commitButton = (TextView) contentView.findViewById(R.id.lion_fragment_feedback_commit);

        phoneTypeView.setOnClickListener(this);
        qqTypeView.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        InputHelper.bindTextColor(contactEdit, Color.BLACK);
        InputHelper.bindTextColor(contentEdit, Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(phoneTypeView)) {
            // 选择手机反馈
            qqTypeView.setSelected(false);
            // This toggles instead of setting, so a second tap deselects the type and neither
            // option may end up selected. The other option is cleared first, so at most one stays
            // selected.
            phoneTypeView.setSelected(!phoneTypeView.isSelected());
        } else if (v.equals(qqTypeView)) {
            // 选择qq反馈
            phoneTypeView.setSelected(false);
            qqTypeView.setSelected(!qqTypeView.isSelected());
        } else if (v.equals(commitButton)) {
            // 点击了提交

            // 检测反馈内容
            String content = contentEdit.getText().toString().trim();
            // The length is measured after trim, so " a " counts as 1 character and is rejected,
            // while "ab" passes.
            if (content.length() < 2) {
                // 提示内容不足
                ToastHelper.showLongToast(activity, getString(R.string.lion_toast_feedback_notice));
                contentEdit.setTextColor(0xffd33d3e);
            } else {
                // With no type selected, both stay empty and the feedback is sent without contact
                // details.
                String type = "";
                String number = "";
                if (phoneTypeView.isSelected()) {
                    // 当前选择了电话反馈
                    // 检测电话号码格式
                    type = "phone";
                    boolean isSuccess = InputHelper.validatePhoneView(contactEdit);
                    if (!isSuccess) {
                        // Returns without submitting and leaves the typed number in place.
                        return;
                    } else {
                        number = contactEdit.getText().toString().trim();
                    }
                }
                // At most one toggle can be selected, so at most one of these two blocks runs.
                if (qqTypeView.isSelected()) {
                    // qq 反馈
                    // 检测qq号码格式
                    type = "qq";
                    boolean isSuccess = ValidatorHelper.validateQQView(contactEdit);
                    if (!isSuccess) {
                        return;
                    } else {
                        number = contactEdit.getText().toString().trim();
                    }
                }
                // 可以提交数据
                submitFeedback(content, type, number);
            }
        }
    }

    FeedbackRequest feedbackRequest;

    /**
     * The request is kept in a field because FeedbackCallback reads its msg for the success toast.
     * Each submit replaces it.
     */
    private void submitFeedback(String content, String reftype, String reference) {
        feedbackRequest = new FeedbackRequest(
                activity,
                content, reftype, reference, new FeedbackCallback(this));
        feedbackRequest.postRequest();
    }

    // 内容输入框
    EditText contentEdit;
    // 联系方式输入框
    EditText contactEdit;
    // 手机联系
    private TextView phoneTypeView;
    // QQ联系
    private TextView qqTypeView;
    // 提交按钮
    private TextView commitButton;

    /**
     * 显示提交中的对话框
     */
    private LoadingDialog mDlgLoading = null;

    /**
     * 显示加载的对话框
     */
    final void showDlgLoading() {
        // Dismissing first means a repeat submit replaces any open dialog instead of stacking a
        // second one, so the null check below is always true here.
        dismissLoading();
        if (mDlgLoading == null) {
            mDlgLoading = new LoadingDialog(activity, this.getString(R.string.lion_dlg_help_commit));
            mDlgLoading.show();
        }
    }

    /**
     * 隐藏加载框
     */
    final void dismissLoading() {
        // Clearing the field lets showDlgLoading build a fresh dialog next time and makes repeated
        // calls harmless.
        if (mDlgLoading != null) {
            mDlgLoading.dismiss();
            mDlgLoading = null;
        }
    }

    @Override
    protected void onReleaseExtra() {
        // The dialog is dismissed before the references go, so it does not outlive the fragment's
        // views.
        dismissLoading();
        contentEdit = null;
        contactEdit = null;
        if (phoneTypeView != null) {
            phoneTypeView.setOnClickListener(null);
            phoneTypeView = null;
        }
        if (qqTypeView != null) {
            qqTypeView.setOnClickListener(null);
            qqTypeView = null;
        }
        if (commitButton != null) {
            commitButton.setOnClickListener(null);
            commitButton = null;
        }
        feedbackRequest = null;
    }
}
