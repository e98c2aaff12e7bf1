/*
 * Loads a forum subject together with the first page of its comments as one batch, and merges both
 * replies into a single SubjectDetail. The constructor queues the two requests in a fixed order.
 * createResult supplies the empty container, and onItemResult is handed each reply with its
 * position, which applyDetail maps onto the container's fields.
 */
package com.garnorio.ccpay.request.api.loader;

import android.content.Context;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.bean.detail.SubjectDetail;
import com.garnorio.ccpay.request.BatchApiRequest;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.request.api.forum.SubjectCommentList;

import java.util.List;

/**
 * 论坛主题详情批量加载
 * 主题详情 + 评论列表（第一页）
 */
public class SubjectDetailLoader extends BatchApiRequest {

    /**
     * The forum request is written with its full package name because the bean class imported
     * above has the same simple name. Both queued requests get a null callback, so only this
     * loader's callback is given.
     */
    public SubjectDetailLoader(Context context, String subjectSlug, ResponseCallback callback) {
        super(context, callback);
        // 构建请求列表
        com.garnorio.ccpay.request.api.forum.SubjectDetail subjectDetail = new com.garnorio.ccpay.request.api.forum.SubjectDetail(context, subjectSlug, null);
        // Asks for page 1 with 10 comments, using the same slug as the detail request.
        SubjectCommentList commentList = new SubjectCommentList(context, subjectSlug, "", 1, 10, null);
        addRequests(subjectDetail, commentList);
    }

    @Override
    protected Object createResult() {
        return createDetail();
    }

    @Override
    protected void onItemResult(int position, Object item, Object items) {
        // The second argument is cast to SubjectDetail, so whatever the batch passes there must be
        // that type, or a ClassCastException follows.
        SubjectDetail subjectDetail = (SubjectDetail) item;
        applyDetail(position, subjectDetail, items);
    }

    /**
     * Position 0 expects a SubjectBean and position 1 a List, in the order given to addRequests.
     * Any other position is ignored. Position 1 needs comments to be non-null.
     */
    protected void applyDetail(int position, SubjectDetail subjectDetail, Object apiResult) {
        if (position == 0) {
            // 论坛主题详情
            subjectDetail.subject = (SubjectBean) apiResult;
        } else if (position == 1) {
            // 论坛主题评论列表（第一页）
            subjectDetail.comments.addAll((List) apiResult);
        }
    }

    /**
     * Kept as a separate protected method so a subclass can return its own SubjectDetail.
     */
    protected SubjectDetail createDetail() {
        return new SubjectDetail();
    }
}
