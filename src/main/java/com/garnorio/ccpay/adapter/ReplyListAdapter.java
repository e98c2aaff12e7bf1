/*
 * Binds a list of replies, each drawn as one styled text. The text holds the author's name,
 * optionally a reply word and the replied-to name, then the content and a time-ago suffix in its
 * own colour and size. Each name is wrapped in a ReplyUserSpan that carries the reply callback and
 * that user's id and name; a tap elsewhere on the content view goes through ReplyClickListener.
 * The styling values are fixed in the constructor.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.UserManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.reply.ColorSizeSpan;
import com.garnorio.ccpay.utils.CommentActionListener;
import com.garnorio.ccpay.utils.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 回复列表适配器
 */
public class ReplyListAdapter extends BaseListAdapter {
    private float contentPadding;
    // 评论选中监听器
    CommentActionListener replyCallback;
    private int highlightColor;
    private float nameSpacing;
    private int spanLimit;
    private int mTextColor;

    public ReplyListAdapter(Context context, List list, CommentActionListener listener) {

        super(context, list);
        this.replyCallback = listener;
        // Both spacing values are converted from dp to pixels using the constructor's context.
        contentPadding = DensityUtils.dip2px(context, 12.0F);
        // Colours are ARGB ints; both are fully opaque.
        highlightColor = 0xFF0090FF;
        nameSpacing = DensityUtils.dip2px(context, 15.0F);
        // spanLimit is passed unchanged to every ReplyUserSpan.
        spanLimit = Integer.MIN_VALUE;
        mTextColor = 0xFF646464;
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        view = ViewInflater.inflate2(mContext, R.layout.lion_activity_community_subject_floor_item_2);
        return view;
    }

    @Override
    public void bindItemView(Context context, int position, View view) {

        final SubjectCommentReplyBean reply = (SubjectCommentReplyBean) items.get(position);
        PostContentView contentView = (PostContentView) view.findViewById(R.id.lion_activity_community_subject_floor_item_2_content);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // 点击事件
        ReplyUserSpan replyUserSpan = new ReplyUserSpan(replyCallback, reply.commentId, reply.userId, reply.userName, highlightColor, nameSpacing, spanLimit);
        String userName = reply.userName;
        // When there is no replied-to user, the author's name ends the prefix, so the separator
        // goes here. "%-3s" pads ": " to three characters, adding one trailing space.
        if (TextUtils.isEmpty(reply.replyUserId)) {
            userName = userName + String.format("%-3s", ": ");
        }
        // The span covers the whole name, separator included.
        SpannableString userSpannableString = new SpannableString(userName);
        userSpannableString.setSpan(replyUserSpan, 0, userSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(userSpannableString);

        // A reply to another user reads as author, reply word, then the replied-to name with the
        // separator.
        if (!TextUtils.isEmpty(reply.replyUserId)) {
            stringBuilder.append(mContext.getString(R.string.lion_text_community_reply_str));

            ReplyUserSpan replyUserSpan1 = new ReplyUserSpan(replyCallback, reply.commentId, reply.replyUserId, reply.replyUserName, highlightColor, nameSpacing, spanLimit);
            userName = reply.replyUserName;
            userName = userName + String.format("%-3s", ": ");
            SpannableString commentSpannableString = new SpannableString(userName);
            commentSpannableString.setSpan(replyUserSpan1, 0, commentSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.append(commentSpannableString);
        }

        // The content is appended with no span.
        stringBuilder.append(reply.content);

        // "%-3s" pads a single space to three characters, so the time text is preceded by three
        // spaces; for example, "5m" becomes "   5m".
        SpannableString spannableString = new SpannableString(String.format("%-3s%s", " ", UserManager.formatTimeAgo(reply.createTime)));

        // The whole suffix is given mTextColor and contentPadding.
        spannableString.setSpan(new ColorSizeSpan(mTextColor, contentPadding), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        stringBuilder.append(spannableString);

        contentView.setContent(stringBuilder);
        // The divider is hidden only on the last row.
        view.findViewById(R.id.lion_activity_community_subject_floor_item_2_line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // The content view gets its own listener, separate from the name spans.
        contentView.setOnClickListener(new ReplyClickListener(this, reply));
    }

    @Override
    public void recycle() {
        // Clears the callback. ReplyClickListener reads it at tap time and checks for null, so
        // later taps on content views do nothing.
        super.recycle();
        replyCallback = null;
    }

}
