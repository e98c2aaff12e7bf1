/*
 * Rebuilds all children on each setEntityCommentBean call, in this order: a title line, the
 * content, an image grid, a praise and reply counter row, and a reply block. The comment field
 * records which comment is bound, so a late praise response can tell whether the view still shows
 * it. Reply names become ReplyUserSpans wired to the same CommentActionListener as the reply
 * counter. The praise flow keeps the comment object updated, and also updates the praise view when
 * that comment is still bound.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.manager.praise.CommentPraiseStore;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.forum.SubjectCommentPraise;
import com.garnorio.ccpay.utils.CommentActionListener;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.ReplyUserSpan;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.UserManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

/**
 * 一条评论（楼层）：作者与楼层、正文、图片、点赞/回复数、前几条回复。
 * 点回复里的名字或“回复” → listener.onCommentAction(评论 id, 用户 id, 用户名)；点赞 → SubjectCommentPraise。
 */
public class CommunityCommentLayout extends LinearLayout {
    /**
     * Blue used both for reply author names and for the more-replies link.
     */
    private static final int NAME_COLOR = 0xFF0090FF;
    /**
     * Reply lines shown inline before the more link takes over.
     */
    private static final int SHOWN_REPLIES = 3;

    /**
     * Praise callbacks compare against this by identity to see whether the view still shows their
     * comment.
     */
    CommentTarget comment;
    private TextView praiseView;

    public CommunityCommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setEntityCommentBean(final CommentTarget c, final CommentActionListener listener) {
        // Clearing first makes the view reusable, and a null comment leaves it empty.
        removeAllViews();
        comment = c;
        if (c == null) {
            return;
        }
        Context ctx = getContext();
        TextView title = new TextView(ctx);
        // One line: display name, the formatted floor string and a relative time.
        title.setText(c.user.displayName + "  " + ctx.getString(R.string.lion_text_community_comment_floor, c.floor)
                + "  " + UserManager.formatTimeAgo(c.createTime));
        addView(title);

        PostContentView content = new PostContentView(ctx, null);
        content.setContent(c.content);
        addView(content);

        View imgs = ViewInflater.inflate2(ctx, R.layout.lion_layout_comment_item_img);
        ViewGroup imgsLayout = (ViewGroup) imgs.findViewById(R.id.lion_layout_comment_item_content_imgs_layout);
        // The inflated layout fixes the number of image slots. Images beyond the slot count are
        // not shown, and slots without an image are hidden.
        for (int i = 0; i < imgsLayout.getChildCount(); i++) {
            ImageView iv = (ImageView) imgsLayout.getChildAt(i);
            if (c.images != null && i < c.images.size()) {
                iv.setVisibility(VISIBLE);
                ImageLoaderUtils.displayImage(c.images.get(i).url, iv, ImageLoaderUtils.defaultOptions());
            } else {
                iv.setVisibility(GONE);
            }
        }
        // The whole grid hides when the list is null or empty, even though its slots were already
        // set.
        imgs.setVisibility(c.images == null || c.images.isEmpty() ? GONE : VISIBLE);
        addView(imgs);

        View info = ViewInflater.inflate2(ctx, R.layout.lion_layout_comment_item_info);
        praiseView = (TextView) info.findViewById(R.id.lion_layout_comment_item_info_praise);
        praiseView.setText(UserManager.formatCount(c.praiseCount, 999));
        // Selected stands for praised, taken from the bean or from CommentPraiseStore.
        praiseView.setSelected(c.praised || CommentPraiseStore.getInstance().isPraised(c.commentId));
        praiseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                praise(c);
            }
        });
        TextView replyView = (TextView) info.findViewById(R.id.lion_layout_comment_item_info_reply);
        replyView.setText(UserManager.formatCount(c.replyCount, 999));
        replyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentAction(c.commentId, c.user.userId, c.user.displayName);
                }
            }
        });
        addView(info);

        View replies = ViewInflater.inflate2(ctx, R.layout.lion_layout_comment_item_reply);
        ViewGroup repliesLayout = (ViewGroup) replies.findViewById(R.id.lion_layout_comment_item_content_replay_layout);
        // Caps the inline replies, e.g. 5 replies give 3 lines, 2 give 2 and a null list gives 0.
        int shown = c.replies == null ? 0 : Math.min(SHOWN_REPLIES, c.replies.size());
        for (int i = 0; i < shown; i++) {
            SubjectCommentReplyBean r = c.replies.get(i);
            SpannableStringBuilder sb = new SpannableStringBuilder(r.userName);
            // The span covers only the name, so tapping it reports that reply's comment id, user
            // id and name to the listener; the text after it stays plain.
            sb.setSpan(new ReplyUserSpan(listener, r.commentId, r.userId, r.userName, NAME_COLOR, 0, 0), 0, sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.append(": ").append(r.content);
            PostContentView line = new PostContentView(ctx, null);
            line.setContent(sb);
            repliesLayout.addView(line);
        }
        // Compares with replyCount, not the list size, so the link appears whenever the count
        // exceeds the lines shown, e.g. replyCount 7 with 3 lines shown, even if fewer replies
        // were delivered.
        if (c.replyCount > shown) {
            TextView more = new TextView(ctx);
            more.setTextColor(NAME_COLOR);
            more.setText(R.string.lion_text_community_reply_more);
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the comment dialog titled with this floor, carrying the comment id and
                    // its author.
                    PhotoChooser.openCommentDialog(getContext(), getContext().getString(R.string.lion_text_community_comment_floor, c.floor),
                            c.commentId, c.user.userId, c.user.displayName, true);
                }
            });
            repliesLayout.addView(more);
        }
        // Hides the reply block when it holds neither reply lines nor a more link.
        replies.setVisibility(repliesLayout.getChildCount() == 0 ? GONE : VISIBLE);
        addView(replies);
    }

    final void praise(final CommentTarget c) {
        // A selected praise view means praised, so a second tap only shows a toast.
        if (praiseView.isSelected()) {
            ToastHelper.showShortToastRes(getContext(), R.string.lion_toast_community_parse_already);
            return;
        }
        new SubjectCommentPraise(getContext(), c.commentId, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                // The bean is updated even if the view has been rebound since, so the new count
                // shows when this comment is bound again.
                c.praiseCount++;
                c.praised = true;
                // praiseView is reassigned on each rebind, so without this identity check a late
                // response would mark another comment's counter.
                if (c == comment) {
                    praiseView.setSelected(true);
                    praiseView.setText(UserManager.formatCount(c.praiseCount, 999));
                }
                ToastHelper.showShortToastRes(getContext(), R.string.lion_toast_community_parse_success);
            }

            @Override
            public void onFailure(int code, String msg) {
                // When CommentPraiseStore reports the comment as already praised, the failure is
                // treated as an earlier praise: the bean is marked, and so is the view if the
                // comment is still bound. Any other failure shows the server message.
                if (CommentPraiseStore.getInstance().isAlreadyPraised(c.commentId)) {
                    c.praised = true;
                    if (c == comment) {
                        praiseView.setSelected(true);
                    }
                    ToastHelper.showShortToastRes(getContext(), R.string.lion_toast_community_parse_already);
                } else {
                    ToastHelper.showShortToast(getContext(), msg);
                }
            }
        }).postRequest();
    }
}
