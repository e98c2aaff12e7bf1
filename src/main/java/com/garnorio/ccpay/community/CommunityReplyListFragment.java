/*
 * Shows one comment in a list header with its replies below, in pages of 10. setSubjectId and
 * bindComments must run before loadData, which fills the header and the first page from the bound
 * data without a request. Later pages come from SubjectCommentReplyList when the list is scrolled
 * to the bottom and arrive through CommentListCallback. Comment actions from the adapter and the
 * header go to the listener set by setCallback.
 */
package com.garnorio.ccpay.community;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.ReplyListAdapter;
import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request.api.forum.SubjectCommentReplyList;
import com.garnorio.ccpay.utils.CommentListeners;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.widget.community.CommunityCommentLayout;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

public class CommunityReplyListFragment extends FooterListFragment implements CommentListeners.CommentLoadListener, CommentListeners.CommentActionListener {

    private String subjectId;
    private List comments;
    private CommentTarget subject;
    private View dividerView;
    private View noCommentView;
    private CommunityCommentLayout commentLayout;
    private View floorLineView;

    /**
     * Outside listener for comment actions; package-private so CommentCallbackWrapper can read it,
     * and null after release.
     */
    CommentListeners.CommentActionListener callback;

    @Override
    protected void onListViewCreated(ListView listView) {
        // The thin divider and a 50dp blank block are added as footers ahead of the call to
        // super.onListViewCreated; updateEmptyState hides the divider when there are no replies.
        dividerView = new View(context);
        dividerView.setBackgroundResource(R.color.lion_common_line);
        ListView.LayoutParams params = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 0.5f));
        dividerView.setLayoutParams(params);
        listView.addFooterView(dividerView);

        View emptyBlockView = new View(context);
        params = new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 50.0f));
        emptyBlockView.setLayoutParams(params);
        listView.addFooterView(emptyBlockView);

        super.onListViewCreated(listView);
        // The header holds the commented entry plus the floor line and the no-reply notice that
        // updateEmptyState switches.
        View headerView = ViewInflater.inflate2(context, R.layout.lion_activity_community_subject_floor_item_1);
        commentLayout = ((CommunityCommentLayout) headerView.findViewById(R.id.lion_layout_comment_item_content_layout));

        listView.addHeaderView(headerView);
        floorLineView = headerView.findViewById(R.id.lion_activity_community_subject_floor_item_1_line);
        noCommentView = headerView.findViewById(R.id.lion_activity_community_subject_floor_item_no_comment);
        listView.setDividerHeight(0);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new ReplyListAdapter(context, getItems(), this);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // The header gets a wrapper rather than this fragment, so its actions reach the callback
        // with the entity id replaced by "-1".
        commentLayout.setEntityCommentBean(subject, new CommentCallbackWrapper(this));

        // The first page is the copy made by bindComments, so no request is sent here.
        addItems(comments);
        notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // The footer loading flag keeps a second page request from starting while one is running;
        // CommentListCallback.onFinish clears it.
        if (!isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        new SubjectCommentReplyList(context, subjectId, getPageCount(), 10, new CommentListCallback(this)).postRequest();
    }

    @Override
    protected void onReleaseFooter() {
        // References are dropped on release, so setSubjectId and bindComments must run again
        // before another load.
        callback = null;
        if (comments != null) {
            comments.clear();
            comments = null;
        }
        if (commentLayout != null) {
            commentLayout.removeAllViews();
            commentLayout = null;
        }
        subjectId = null;
        subject = null;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * The replies are copied into a new list, so clearing it on release leaves the caller's list
     * alone; a null list throws NullPointerException from addAll.
     */
    public void bindComments(CommentTarget subject, List comments) {
        this.subject = subject;
        this.comments = new ArrayList();
        this.comments.addAll(comments);
    }

    @Override
    public void onCommentLoaded(CommentTarget targetBean, SubjectCommentReplyBean item) {

        if (item != null) {
            this.addItem(item);
            showContent();
            notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public void onCommentAction(String method, String entityId, String commentId) {

        if (callback != null) {
            callback.onCommentAction(method, entityId, commentId);
        }

    }

    public void setCallback(CommentListeners.CommentActionListener callback) {
        this.callback = callback;
    }

    /**
     * Shows the notice in place of the divider and floor line when there are no replies. Paging is
     * turned on only at exactly 10 items; with 9, or with 11 after onCommentLoaded adds to a full
     * page, enableScrollListener is not called.
     */
    private void updateEmptyState() {
        showContent();
        if (isEmpty()) {
            dividerView.setVisibility(ListView.GONE);
            floorLineView.setVisibility(View.GONE);
            noCommentView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(ListView.VISIBLE);
            floorLineView.setVisibility(View.VISIBLE);
            noCommentView.setVisibility(View.GONE);

            // a full first page means more replies may follow
            if (getItemCount() == 10) {
                enableScrollListener();
            }
        }
    }
}
