/*
 * Loads a forum section's home lists as one batch: the recommended (pinned) subjects and the first
 * page of all subjects, merged into one PlateListBean.
 */
package com.garnorio.ccpay.request.api.plate;

import android.content.Context;

import com.garnorio.ccpay.bean.community.PlateListBean;
import com.garnorio.ccpay.request.BatchApiRequest;
import com.garnorio.ccpay.request.ResponseCallback;
import com.garnorio.ccpay.request.api.forum.RecommendSubjectList;
import com.garnorio.ccpay.request.api.forum.SubjectListBySection;

import java.util.List;

/** 板块首页：置顶主题 + 全部主题第一页 */
public class PlateDetailRequest extends BatchApiRequest {

    public PlateDetailRequest(Context context, String sectionId, ResponseCallback callback) {
        super(context, callback);
        addRequests(new RecommendSubjectList(context, sectionId, null),
                new SubjectListBySection(context, sectionId, "", 1, 10, null));
    }

    @Override
    protected Object createResult() {
        return new PlateListBean();
    }

    @Override
    protected void onItemResult(int index, Object result, Object reItem) {
        PlateListBean bean = (PlateListBean) result;
        if (index == 0) {
            bean.topTopicList = (List) reItem;
        } else if (index == 1) {
            bean.topicList = (List) reItem;
        }
    }
}
