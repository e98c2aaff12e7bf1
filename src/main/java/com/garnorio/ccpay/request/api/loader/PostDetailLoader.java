/*
 * Loads a forum post and the first page of its replies as one batch, and merges both into a
 * PostDetail. Both queued requests use the same object id. createResult gives the empty container,
 * and onItemResult routes each reply to applyPost by its position in the batch.
 */
package com.garnorio.ccpay.request.api.loader;

import android.content.Context;

import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.detail.PostDetail;
import com.garnorio.ccpay.request.BatchApiRequest;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.request.api.forum.SubjectCommentDetail;
import com.garnorio.ccpay.request.api.forum.SubjectCommentReplyList;

import java.util.List;

/**
 * 论坛帖子详情批量加载
 * 帖子详情 + 回复列表（第一页）
 */
public class PostDetailLoader extends BatchApiRequest {

    /**
     * The two requests get null callbacks; results arrive only through this loader's callback.
     * Their order in addRequests fixes positions 0 and 1 below.
     */
    public PostDetailLoader(Context context, String objId, ResponseCallback callback) {
        super(context, callback);
        // 构建请求列表
        SubjectCommentDetail subjectCommentDetail = new SubjectCommentDetail(context, objId , null);
        // Requests page 1 of the replies with a page size of 10.
        SubjectCommentReplyList subjectCommentReplyList = new SubjectCommentReplyList(context, objId , 1, 10, null);
        addRequests(subjectCommentDetail, subjectCommentReplyList);
    }

    @Override
    protected Object createResult() {
        return createPost();
    }

    @Override
    protected void onItemResult(int position, Object item, Object items) {
        // The second argument must be the PostDetail container, or the cast throws
        // ClassCastException.
        PostDetail postDetail = (PostDetail) item;
        applyPost(position, postDetail, items);
    }

    /**
     * Position 0 must carry a CommentTarget and position 1 a List, and other positions are
     * skipped. addAll appends, so replies should be empty or non-null before the merge.
     */
    protected void applyPost(int position, PostDetail postDetail, Object apiResult) {
        if (position == 0) {
            // 论坛帖子详情
            postDetail.target = (CommentTarget) apiResult;
        } else if (position == 1) {
            // 论坛帖子回复列表（第一页）
            postDetail.replies.addAll((List) apiResult);
        }
    }

    /**
     * A protected factory, so subclasses can supply a different PostDetail.
     */
    protected PostDetail createPost() {
        return new PostDetail();
    }
}
