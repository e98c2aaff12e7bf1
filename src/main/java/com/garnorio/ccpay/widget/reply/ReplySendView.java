/*
 * The sending flag blocks new clicks from the moment a request starts until onSent or onSendFailed
 * clears it. Comments and replies report back through SendCallback. The photo upload reports
 * through UploadListener, which then posts the comment itself.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.forum.PostCommentReply;
import com.garnorio.ccpay.request.api.forum.PostSubjectComment;
import com.garnorio.ccpay.request2.ImageUploader;
import com.garnorio.ccpay.request2.RequestListener;
import com.garnorio.ccpay.utils.ReplyCommentAction;
import com.garnorio.ccpay.utils.ReplyUserSpan;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 发送按钮：有回复对象时回复该用户（PostCommentReply），否则先上传照片再对主题发表新评论（PostSubjectComment）。
 * 成功后清空编辑框和照片，并通过 ReplyCommentAction.onReplyTarget 把新评论/回复交给页面。
 */
public class ReplySendView extends TextView implements View.OnClickListener {
    private ReplyCommentAction commentAction;
    private ReplySendListener imgAction;
    private ReplyContentEditText contentEdit;
    private String subjectId;
    private boolean sending;

    public ReplySendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnReplyCommentAction(ReplyCommentAction action) {
        commentAction = action;
    }

    public void setOnReplyImgAction(ReplySendListener action) {
        imgAction = action;
    }

    public void setReplyContentEditText(ReplyContentEditText editText) {
        contentEdit = editText;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public void onClick(View v) {
        // A click while a send is in progress, or before the edit box is set, is ignored.
        if (sending || contentEdit == null) {
            return;
        }
        final String content = contentEdit.getText().toString().trim();
        final List photos = imgAction != null ? imgAction.getPhotoPaths() : null;
        // Content is trimmed, so whitespace alone with no photos sends nothing.
        if (TextUtils.isEmpty(content) && (photos == null || photos.isEmpty())) {
            return;
        }
        sending = true;
        if (commentAction != null && commentAction.hasReplyTarget()) {
            ReplyUserSpan target = commentAction.getReplyUserSpan();
            // A reply sends only the text, to the target's comment and user. Photos are not sent
            // but are still cleared on success.
            new PostCommentReply(getContext(), target.commentId, content, target.userId, new SendCallback(false)).postRequest();
        } else if (photos == null || photos.isEmpty()) {
            // Reached only with photos null or empty and content non-empty, so an empty list
            // stands in for null. subjectId must be set by now.
            new PostSubjectComment(getContext(), subjectId, content, photos == null ? java.util.Collections.emptyList() : photos,
                    new SendCallback(true)).postRequest();
        } else {
            // With photos, the comment waits for the upload, and UploadListener posts it with the
            // uploaded URLs.
            ImageUploader.getInstance().uploadImages(getContext(), photos, new UploadListener(content));
        }
    }

    final void onSent(boolean isComment, Object bean) {
        sending = false;
        if (contentEdit != null) {
            // Text and photos are cleared only after the server accepts, so a failed send keeps
            // the input for another try.
            contentEdit.setText("");
        }
        if (imgAction != null) {
            imgAction.clearPhotos();
        }
        ToastHelper.showShortToastRes(getContext(), isComment ? R.string.lion_toast_community_comment_success
                : R.string.lion_toast_community_reply_success);
        if (commentAction != null) {
            if (isComment) {
                // A comment passes the new CommentTarget and a reply passes the new
                // SubjectCommentReplyBean, with the other argument null.
                commentAction.onReplyTarget((CommentTarget) bean, null);
            } else {
                commentAction.onReplyTarget(null, (SubjectCommentReplyBean) bean);
            }
        }
    }

    final void onSendFailed(String msg) {
        sending = false;
        ToastHelper.showShortToast(getContext(), msg);
    }

    class SendCallback extends HttpCallback {
        final boolean isComment;

        SendCallback(boolean isComment) {
            this.isComment = isComment;
        }

        @Override
        public void onSuccess(Object result) {
            // The new bean is the second part of the ApiResult; onSent casts it according to
            // isComment.
            onSent(isComment, ((ApiResult) result).second);
        }

        @Override
        public void onFailure(int code, String msg) {
            onSendFailed(msg);
        }
    }

    class UploadListener implements RequestListener {
        final String content;

        UploadListener(String content) {
            this.content = content;
        }

        @Override
        public void onStart() {
        }

        /**
         * 全部照片上传完
         */
        @Override
        public void onCancel() {
            // The uploader's onCancel marks that every photo has finished, so the comment is
            // posted with the URLs the uploader collected.
            new PostSubjectComment(getContext(), subjectId, content, ImageUploader.getInstance().getUploadedUrls(),
                    new SendCallback(true)).postRequest();
        }

        @Override
        public void onProgress(String id, long cur, long total) {
        }

        @Override
        public void onFail(String error) {
            // A failed upload resets sending and shows the error, and no comment is posted.
            onSendFailed(error);
        }

        @Override
        public void onSuccess(String result) {
        }
    }
}
