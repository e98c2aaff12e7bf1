/*
 * Loads a subject and its first comment page through SubjectDetailLoader, binds the header, then
 * fills items with comment pages. Index 0 of items is the subject itself, standing in for the sort
 * row. Later pages come from SubjectCommentList: onScroll asks for page + 1 when the last row is
 * visible, and a sort change reloads page 1. loading blocks overlapping page requests, hasMore
 * stops paging after a short page, and requestSeq lets a sort change discard answers to older
 * requests. A newly posted comment is inserted right after the sort row.
 */
package com.garnorio.ccpay.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.CommentListAdapter;
import com.garnorio.ccpay.adapter.CommentListener;
import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.bean.detail.SubjectDetail;
import com.garnorio.ccpay.reply.ReplyFragment;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.forum.SubjectCommentList;
import com.garnorio.ccpay.request.api.loader.SubjectDetailLoader;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.ReplyCommentAction;
import com.garnorio.ccpay.utils.ReplyUserSpan;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.UserManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主题详情：头部（作者、标题、正文、图片或视频、板块、点赞），评论列表（第 0 行是排序开关，每页 10 条，滚到底加载下一页），
 * 底部回复框发表新评论。
 */
public class SubjectDetailActivity extends FragmentActivity implements CommentListener, ReplyCommentAction,
        AbsListView.OnScrollListener {
    /**
     * A page shorter than this ends paging. For example, 7 comments set hasMore false, while
     * exactly 10 keep it true; one more request is then made, and an empty reply ends paging.
     */
    static final int PAGE_SIZE = 10;

    String subjectId;
    SubjectBean subject;
    final List items = new ArrayList();
    CommentListAdapter adapter;
    private ListView listView;
    private View header;
    private int replyBoxId;
    boolean sortByTime;
    boolean loading;
    boolean hasMore;
    /**
     * Number of the last page added to items. It starts at 1 because the detail load brings page
     * 1.
     */
    int page = 1;
    /**
     * Bumped on each sort change; callbacks built earlier carry the old value and are ignored.
     */
    int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subjectId = getIntent().getStringExtra("subject_id");
        setTitle(getIntent().getStringExtra("title"));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout replyBox = new FrameLayout(this);
        replyBoxId = View.generateViewId();
        replyBox.setId(replyBoxId);
        root.addView(replyBox, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        header = ViewInflater.inflate2(this, R.layout.lion_activity_community_subject_detail_header);
        // The header row counts toward onScroll's totalItemCount, so the end-of-list test includes
        // it.
        listView.addHeaderView(header);
        adapter = new CommentListAdapter(this, items, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);

        ReplyFragment replyFragment = new ReplyFragment();
        replyFragment.setSubjectId(subjectId);
        replyFragment.setOnReplyCommentAction(this);
        // A plain commit is used here because onCreate runs before any state is saved.
        getSupportFragmentManager().beginTransaction().add(replyBoxId, replyFragment).commit();

        // Marks the detail load as in flight; setComments or the failure callback clears the flag.
        loading = true;
        new SubjectDetailLoader(this, subjectId, new DetailCallback()).postRequest();
    }

    final void showDetail(SubjectDetail detail) {
        subject = detail.subject;
        // subject must be set before setComments, which puts it at index 0 of items.
        bindHeader(subject);
        setComments(detail.comments, true);
    }

    private void bindHeader(SubjectBean s) {
        ((CommunitySubjectUserInfoLayout) header.findViewById(R.id.lion_layout_subject_item_customer))
                .setCommunitySubjectUserInfo(s.userId, s.user.avatar, s.user.level, s.user.displayName, s.user.honor,
                        s.user.verified, getString(R.string.lion_text_community_post_time, UserManager.formatTimeAgo(s.postTime)), "");
        ((TextView) header.findViewById(R.id.lion_layout_subject_item_title)).setText(s.title);
        ((PostContentView) header.findViewById(R.id.lion_activity_community_subject_detail_header_content))
                .setContent(Html.fromHtml(s.content));
        ((TextView) header.findViewById(R.id.lion_activity_community_subject_detail_header_plate_name)).setText(s.plate.name);
        ((CommunitySubjectPraiseView) header.findViewById(R.id.lion_activity_community_subject_detail_header_praise))
                .setPraiseData(s.praiseCount, s.subjectId, s.praised, s);
        ViewGroup images = (ViewGroup) header.findViewById(R.id.lion_layout_subject_item_imgs);
        // Shows one image view per subject image, up to the number of views in the layout. Extra
        // images are not shown, and unused views are hidden.
        for (int i = 0; i < images.getChildCount(); i++) {
            ImageView iv = (ImageView) images.getChildAt(i);
            if (s.images != null && i < s.images.size()) {
                iv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayImage(s.images.get(i).url, iv, ImageLoaderUtils.defaultOptions());
            } else {
                iv.setVisibility(View.GONE);
            }
        }
        // The video fragment is added only for displayType 2 and only when the layout has its
        // container. executePendingTransactions runs the add at once, so the fragment is already
        // attached when its path and title are set.
        if (2 == s.displayType && findViewById(R.id.lion_activity_community_subject_detail_video) != null) {
            VideoFragment video = new VideoFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.lion_activity_community_subject_detail_video, video).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
            video.setVideoPath(s.videoUrl);
            video.setVideoTitle(s.title);
        }
    }

    /**
     * @param first 第一页：替换列表（第 0 项是排序行的占位）；否则追加
     */
    final void setComments(List comments, boolean first) {
        loading = false;
        if (first) {
            items.clear();
            // The subject takes index 0 to hold the sort row, so comments start at index 1.
            items.add(subject);
            page = 1;
        } else {
            // Only an appended page advances the counter. For example, after the detail load page
            // is 1; a successful scroll load of page 2 sets it to 2.
            page++;
        }
        items.addAll(comments);
        // Any page shorter than PAGE_SIZE, including an empty one, stops further scroll loads.
        hasMore = comments.size() == PAGE_SIZE;
        header.findViewById(R.id.lion_activity_community_subject_detail_header_nocomment)
                .setVisibility(items.size() > 1 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private String orderType() {
        // The order value sent with each SubjectCommentList request.
        return sortByTime ? "new" : "hot";
    }

    @Override
    public void onCommentSortChanged(boolean sortByTime) {
        this.sortByTime = sortByTime;
        // Invalidates any page callback still in flight, including a pending next page, so a late
        // page in the old order cannot be appended to the new list.
        requestSeq++;
        loading = true;
        // Requests page 1 in the new order; its answer replaces the list through setComments with
        // first set to true.
        new SubjectCommentList(this, subjectId, orderType(), 1, PAGE_SIZE, new CommentPageCallback(true)).postRequest();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, with the header counted. For example, 1 header plus
        // 11 items make 12 rows, so first 6 with 6 visible triggers. A failed page clears loading,
        // so the next scroll retries.
        if (hasMore && !loading && firstVisibleItem + visibleItemCount == totalItemCount) {
            loading = true;
            new SubjectCommentList(this, subjectId, orderType(), page + 1, PAGE_SIZE, new CommentPageCallback(false))
                    .postRequest();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 新评论发表成功：放在排序行之后
     */
    @Override
    public void onReplyTarget(CommentTarget target, SubjectCommentReplyBean reply) {
        // Ignored until the detail has loaded and items is still empty. Index 1 is the first slot
        // after the sort row, so the new comment shows on top under either sort order.
        if (target != null && !items.isEmpty()) {
            items.add(1, target);
            header.findViewById(R.id.lion_activity_community_subject_detail_header_nocomment).setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ReplyUserSpan getReplyUserSpan() {
        // There is no per-user target on this screen: ReplyFragment gets null here and false from
        // hasReplyTarget.
        return null;
    }

    @Override
    public boolean hasReplyTarget() {
        return false;
    }

    class DetailCallback extends HttpCallback {
        @Override
        public void onSuccess(Object result) {
            if (!isFinishing()) {
                showDetail((SubjectDetail) ((ApiResult) result).second);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Clears loading, but the header stays unbound and the list stays empty.
            loading = false;
            ToastHelper.showShortToast(SubjectDetailActivity.this, msg);
        }
    }

    class CommentPageCallback extends HttpCallback {
        final boolean first;
        /**
         * Captured when the callback is created, which is request time, and compared with
         * requestSeq when the answer comes back.
         */
        final int seq = requestSeq;

        CommentPageCallback(boolean first) {
            this.first = first;
        }

        @Override
        public void onSuccess(Object result) {
            // Answers to requests made before the latest sort change are dropped.
            if (!isFinishing() && seq == requestSeq) {
                setComments((List) ((ApiResult) result).second, first);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // A stale failure must not clear loading, which now belongs to the newer request.
            if (seq != requestSeq) {
                return;
            }
            loading = false;
            ToastHelper.showShortToast(SubjectDetailActivity.this, msg);
        }
    }
}
