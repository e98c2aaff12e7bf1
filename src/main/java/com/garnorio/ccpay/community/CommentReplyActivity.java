/*
 * Builds a two-pane screen in code: a list box at the top and a reply box below. Both are filled
 * only once PostDetailLoader returns the comment and its replies. replyTarget starts from the
 * intent extras and is rebuilt whenever the list reports a tapped name, and ReplyFragment reads it
 * through getReplyUserSpan. When a reply is posted, onReplyTarget adds it to the list fragment and
 * hides the keyboard. Until the load succeeds both fragments are null, so callbacks that arrive
 * earlier do nothing.
 */
package com.garnorio.ccpay.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.bean.detail.PostDetail;
import com.garnorio.ccpay.reply.ReplyFragment;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.loader.PostDetailLoader;
import com.garnorio.ccpay.utils.CommentListeners;
import com.garnorio.ccpay.utils.ReplyCommentAction;
import com.garnorio.ccpay.utils.ReplyUserSpan;
import com.garnorio.ccpay.utils.ToastHelper;

/**
 * 一条评论（楼层）的回复页：上面是评论及其回复列表，下面是回复框。
 * 回复对象默认是这条评论本身；点列表里的名字则改为回复该用户，点评论作者（id "-1"）恢复为回复评论。
 */
public class CommentReplyActivity extends FragmentActivity implements ReplyCommentAction,
        CommentListeners.CommentActionListener {
    private static final int REPLY_COLOR = 0xFF0090FF;

    String commentId;
    CommentTarget target;
    private ReplyUserSpan replyTarget;
    CommunityReplyListFragment listFragment;
    ReplyFragment replyFragment;
    private int listBoxId;
    private int replyBoxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentId = getIntent().getStringExtra("comment_id");
        setTitle(getIntent().getStringExtra("content"));
        // When is_self is true the user id is blanked, so the span points at the comment instead
        // of its own author.
        String userId = getIntent().getBooleanExtra("is_self", false) ? "" : getIntent().getStringExtra("user_id");
        replyTarget = new ReplyUserSpan(null, commentId, userId, getIntent().getStringExtra("user_name"), REPLY_COLOR, 0, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout listBox = new FrameLayout(this);
        // Generated ids let the two containers be created without a layout file; showDetail's
        // transaction needs both ids.
        listBoxId = View.generateViewId();
        listBox.setId(listBoxId);
        // Height 0 with weight 1 lets the list take all the space the reply box leaves.
        root.addView(listBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout replyBox = new FrameLayout(this);
        replyBoxId = View.generateViewId();
        replyBox.setId(replyBoxId);
        root.addView(replyBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // Nothing else is built until this load succeeds. On failure only a toast appears and both
        // boxes stay empty.
        new PostDetailLoader(this, commentId, new DetailCallback()).postRequest();
    }

    final void showDetail(PostDetail detail) {
        target = detail.target;
        listFragment = new CommunityReplyListFragment();
        // The comment id is passed where the list fragment takes a subject id.
        listFragment.setSubjectId(commentId);
        listFragment.bindComments(detail.target, detail.replies);
        listFragment.setCallback(this);
        replyFragment = new ReplyFragment();
        replyFragment.setPhotoHidden(true);
        replyFragment.setOnReplyCommentAction(this);
        // commitAllowingStateLoss lets the fragments be added even if the reply arrives after the
        // activity's state was saved.
        getSupportFragmentManager().beginTransaction().add(listBoxId, listFragment).add(replyBoxId, replyFragment)
                .commitAllowingStateLoss();
        listFragment.onContextReady(this);
    }

    /**
     * 列表中点了某个用户名（或评论本身）
     */
    @Override
    public void onCommentAction(String cId, String userId, String userName) {
        // The list reports the comment's own author with id "-1". That case gets an empty user id
        // so the reply goes to the comment; any other id targets that user. The title follows the
        // chosen name.
        boolean toComment = "-1".equals(userId);
        replyTarget = new ReplyUserSpan(null, commentId, toComment ? "" : userId, userName, REPLY_COLOR, 0, 0);
        setTitle(userName);
    }

    @Override
    public void onReplyTarget(CommentTarget t, SubjectCommentReplyBean reply) {
        if (reply != null && listFragment != null) {
            // Appends using the target stored by showDetail, not the t argument.
            listFragment.onCommentLoaded(target, reply);
        }
        if (replyFragment != null) {
            replyFragment.hideKeyboard();
        }
    }

    @Override
    public ReplyUserSpan getReplyUserSpan() {
        return replyTarget;
    }

    @Override
    public boolean hasReplyTarget() {
        // A span exists from onCreate on, so this is always true.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The reply fragment may consume the back press first. The activity only handles it when
        // the fragment declines or has not been created yet.
        if (replyFragment == null || !replyFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    class DetailCallback extends HttpCallback {
        @Override
        public void onSuccess(Object result) {
            // Skips binding once the activity is finishing, so no fragment transaction runs on a
            // closing activity.
            if (!isFinishing()) {
                showDetail((PostDetail) ((ApiResult) result).second);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            ToastHelper.showShortToast(CommentReplyActivity.this, msg);
        }
    }
}
