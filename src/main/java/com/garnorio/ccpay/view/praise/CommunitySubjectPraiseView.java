/*
 * A praise button for one subject. setPraiseData binds the count, subject id and bean and installs
 * the click handler, and a tap posts a SubjectPraise unless the view is already selected. Each
 * request gets a PraiseCallback that captures the id, bean and count at tap time. A later rebind
 * of the view therefore neither redirects the bean update nor bumps the newly bound counter. The
 * selected state doubles as the "already praised" flag.
 */
package com.garnorio.ccpay.view.praise;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.manager.praise.SubjectPraiseStore;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.forum.SubjectPraise;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.UserManager;
import com.garnorio.pay.sdk.lion.R;

/**
 * 主题点赞：显示赞数，点击发送 SubjectPraise；成功后赞数加一并记到主题上，已赞过（8000）时只显示为已赞
 */
public class CommunitySubjectPraiseView extends TextView implements View.OnClickListener {
    private String subjectId;
    private SubjectBean subject;
    private int count;

    public CommunitySubjectPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shown as praised if either the caller says so or SubjectPraiseStore reports this id, so a
     * praise recorded in the store shows even when the bean is stale.
     */
    public void setPraiseData(int count, String subjectId, boolean praised, SubjectBean subject) {
        this.count = count;
        this.subjectId = subjectId;
        this.subject = subject;
        setSelected(praised || SubjectPraiseStore.getInstance().isPraised(subjectId));
        setText(UserManager.formatCount(count, 999));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Selected means praised, so a second tap only shows a toast and sends no request.
        if (isSelected()) {
            ToastHelper.showShortToastRes(getContext(), R.string.lion_toast_community_parse_already);
            return;
        }
        new SubjectPraise(getContext(), subjectId, new PraiseCallback(subjectId)).postRequest();
    }

    class PraiseCallback extends HttpCallback {
        final String id;
        final SubjectBean bean;
        final int base;

        /**
         * Snapshotting subject and count here ties the response to the data that was bound when
         * the tap happened, not to whatever the view shows when the reply arrives.
         */
        PraiseCallback(String id) {
            this.id = id;
            this.bean = subject;
            this.base = count;
        }

        @Override
        public void onSuccess(Object result) {
            if (bean != null) {
                // Writes the snapshot plus one rather than incrementing the bean, e.g. base 12
                // gives praiseCount 13.
                bean.praiseCount = base + 1;
                bean.praised = true;
            }
            // Only touch the visible count when the view still shows the same subject; a rebound
            // view keeps its own count and selection.
            if (id.equals(subjectId)) {
                count++;
                setSelected(true);
                setText(UserManager.formatCount(count, 999));
            }
            ToastHelper.showShortToastRes(getContext(), R.string.lion_toast_community_parse_success);
        }

        @Override
        public void onFailure(int code, String msg) {
            if (SubjectPraiseStore.getInstance().isAlreadyPraised(id)) {
                if (id.equals(subjectId)) {
                    setSelected(true);
                }
                ToastHelper.showShortToastRes(getContext(), R.string.lion_toast_community_parse_already);
            } else {
                ToastHelper.showShortToast(getContext(), msg);
            }
        }
    }
}
