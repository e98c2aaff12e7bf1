/*
 * The "all" tab of a section. The pinned topics become clickable list headers, and the topic list
 * sits below them. The first page can be handed in by the section's home request through
 * setTopicLists and is then shown without a request of its own. Any later load, such as a refresh,
 * falls through to the server request in PlateTopicFragment.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.RecommendSubjectBean;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 板块的“全部”标签：置顶主题作为列表头（点击打开主题），下面是全部主题。
 * 第一页由板块首页请求一并带来（setTopicLists），刷新和翻页时自己请求。
 */
public class PlateAllFragment extends PlateTopicFragment {
    private List topTopics;
    private List firstPage;
    private final List<View> topViews = new ArrayList<View>();

    /**
     * Call before the first loadData; topics becomes a one-time first page and topTopics becomes
     * the header rows.
     */
    public void setTopicLists(List topTopics, List topics) {
        this.topTopics = topTopics;
        this.firstPage = topics;
    }

    @Override
    protected void loadData(Context context) {
        // With no preset page this behaves exactly like the plain topic tab and requests page 1
        // from the server.
        if (firstPage == null) {
            super.loadData(context);
            return;
        }
        bindTopTopics(context);
        List page = firstPage;
        // Cleared before showing, so the next loadData, such as refresh(), goes to the server
        // instead of reusing the stale page. Header rows are bound only on this path, so later
        // server loads keep the headers that were bound here.
        firstPage = null;
        showPage(page, true);
    }

    private void bindTopTopics(Context context) {
        // Headers added by an earlier call are removed first, so calling this again does not stack
        // duplicate pinned rows.
        for (View v : topViews) {
            removeHeaderView(v);
        }
        topViews.clear();
        if (topTopics == null) {
            return;
        }
        // Each element must be a RecommendSubjectBean, or the cast throws.
        for (Object o : topTopics) {
            final RecommendSubjectBean top = (RecommendSubjectBean) o;
            View row = ViewInflater.inflate2(context, R.layout.lion_activity_community_plate_detail_notice_item);
            ((TextView) row.findViewById(R.id.lion_activity_community_plate_detail_notice_item_title)).setText(top.title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the pinned topic with the title and id captured for this row.
                    PhotoChooser.openSubject(v.getContext(), top.title, top.subjectId);
                }
            });
            listView.addHeaderView(row);
            topViews.add(row);
        }
    }
}
