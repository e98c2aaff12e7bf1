/*
 * Follow toggle for one target. setAttentionId shows a provisional state at once, from the passed
 * flag or FollowManager's cache, then asks the server, and StateCallback overwrites the state with
 * the reply. A click sends a follow request directly, or an unfollow request after a confirmation
 * dialog. ChangeCallback changes the state only when the server succeeds, so the button never
 * flips ahead of the reply. followed drives the selected state, the label and the branch onClick
 * takes.
 */
package com.garnorio.ccpay.view.attention;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.manager.follow.FollowManager;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.follow.CancelFollowForumSection;
import com.garnorio.ccpay.request.api.follow.FollowForumSection;
import com.garnorio.ccpay.request.api.follow.HasFollowForumSection;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

/**
 * 板块关注按钮：先查询是否已关注；点击关注，已关注时确认后取消关注
 */
public class PlateDetailAttentionView extends TextView implements View.OnClickListener {
    private String attentionId;
    private String key;
    boolean followed;

    public PlateDetailAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param id       关注对象的 id
     * @param key      发送 id 时用的参数名（如 "section_id"）
     * @param followed 已知的关注状态；随后以服务器查询结果为准
     */
    public void setAttentionId(String id, String key, boolean followed) {
        this.attentionId = id;
        this.key = key;
        // OR-ing means a cached follow wins over a false argument, and only the server reply can
        // clear it.
        setFollowed(followed || FollowManager.getInstance().isFollowed(id));
        // The click listener is attached only here, so clicks before setAttentionId do nothing.
        setOnClickListener(this);
        // The query reply may land after the user has clicked, and it overwrites whatever state is
        // shown then.
        new HasFollowForumSection(getContext(), id, key, new StateCallback()).postRequest();
    }

    final void setFollowed(boolean followed) {
        this.followed = followed;
        setSelected(followed);
        setText(followed ? R.string.lion_text_community_attention_cancel : R.string.lion_text_community_attention);
    }

    @Override
    public void onClick(View v) {
        if (followed) {
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.lion_text_community_attention_cancel_commit)
                    .setPositiveButton(R.string.lion_text_community_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the id and key stored by setAttentionId, read at the moment of
                            // confirming.
                            new CancelFollowForumSection(getContext(), attentionId, key, new ChangeCallback(false)).postRequest();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            new FollowForumSection(getContext(), attentionId, key, new ChangeCallback(true)).postRequest();
        }
    }

    class StateCallback extends HttpCallback {
        @Override
        public void onSuccess(Object result) {
            // Expects the reply's second field to be a Boolean. A null there throws on unboxing.
            setFollowed((Boolean) ((ApiResult) result).second);
        }
    }

    class ChangeCallback extends HttpCallback {
        final boolean follow;

        ChangeCallback(boolean follow) {
            this.follow = follow;
        }

        @Override
        public void onSuccess(Object result) {
            setFollowed(follow);
            // Only a new follow shows a success toast; an unfollow just updates the button.
            if (follow) {
                ToastHelper.showShortToastRes(getContext(), R.string.lion_text_community_attention_commit);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // On a failed change the button keeps its old state and the server message is shown.
            ToastHelper.showShortToast(getContext(), msg);
        }
    }
}
