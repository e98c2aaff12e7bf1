/*
 * Binds a list of comments that can start with a header row holding the sort switch. When a
 * CommentListener is given, the list uses two view types and position 0 is the header; without
 * one, view types come from the base class. createItemView and bindItemView both branch on
 * getItemViewType, so the two must stay in step. Row taps and reply taps go through listener
 * objects back to showCommentActions, which either shows a toast for a deleted comment or opens
 * the comment dialog.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentListAdapter extends BaseListAdapter {
    // 排序方式标志
    boolean sortByTime;
    // 评论选中监听器
    CommentListener commentListener;

    /**
     * sortByTime starts false, so the header's first bind shows the sort-by-count label in the
     * unselected state.
     */
    public CommentListAdapter(Context context, List list, CommentListener listener) {
        super(context, list);
        commentListener = listener;
        sortByTime = false;
    }

    @Override
    public int getViewTypeCount() {
        return null != commentListener ? 2 : super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {

        // With a listener, position 0 maps to type 1 (header) and every other position to type 0;
        // for example, position 3 gives 0. Without a listener the base class decides.
        return null != commentListener ? position == 0 ? 1 : 0 : super.getItemViewType(position);
    }

    @Override
    public View createItemView(Context context, int position, View view) {
        // 只有存在listener的时候才加载头部
        switch (getItemViewType(position)) {
            case 1:
                view = ViewInflater.inflate2(context, R.layout.lion_activity_community_subject_detail_content_title);
                break;
            default:
                view = ViewInflater.inflate2(context, R.layout.lion_layout_comment_item_content);
                break;
        }
        return view;
    }

    @Override
    public void bindItemView(Context context, int position, View view) {
        switch (getItemViewType(position)) {
            case 1:
                // The header row (position 0 holds a placeholder item) only carries the sort switch.
                bindHeader(context, position, view);
                break;
            default:
                bindComment(context, position, view);
                break;
        }
    }

    /**
     * 绑定评论头部
     */
    public void bindHeader(Context context, int position, View view) {

        // The label text and selected state are rebuilt from sortByTime on every bind, so
        // rebinding after the flag changes shows the current order.
        TextView textView = (TextView) view.findViewById(R.id.lion_activity_community_subject_detail_header_order);
        textView.setOnClickListener(new CommentSortListener(this, context, textView));

        textView.setText((sortByTime ? context.getString(R.string.lion_text_community_comment_sort_by_time) : context.getString(R.string.lion_text_community_comment_sort_by_num)));
        textView.setSelected(sortByTime);
    }

    /**
     * 绑定评论
     */
    public void bindComment(Context context, int position, View view) {

        // Non-header positions must hold a CommentTarget; with a listener, position 0 is routed to
        // bindHeader and never reaches this cast.
        final CommentTarget comment = (CommentTarget) items.get(position);
        CommunityCommentLayout communityCommentLayout = (CommunityCommentLayout) view.findViewById(R.id.lion_layout_comment_item_content_layout);
        communityCommentLayout.setEntityCommentBean(comment, new CommentReplyListener(this, comment));
        // A tap on the row body goes to CommentClickListener, while the comment layout is handed a
        // CommentReplyListener for the same comment.
        view.setOnClickListener(new CommentClickListener(this, comment));
    }

    /**
     * 展示评论操作，已删除的评论只提示
     */
    final void showCommentActions(String content, String cId, String userId, String userName, boolean isSelf, boolean isRemove) {
        // When isRemove is true only the toast is shown, and the content, ids and isSelf are
        // ignored.
        if (isRemove) {
            ToastHelper.showLongToast(mContext, mContext.getString(R.string.lion_toast_community_comment_del));
        } else {
            PhotoChooser.openCommentDialog(mContext, content, cId, userId, userName, isSelf);
        }
    }

    /**
     * After this, commentListener is null, so getViewTypeCount and getItemViewType fall back to
     * the base class.
     */
    @Override
    public void recycle() {
        super.recycle();
        commentListener = null;
        sortByTime = false;
    }

}
