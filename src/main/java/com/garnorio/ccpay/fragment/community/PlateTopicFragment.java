/*
 * One topic list of a section, loaded 10 topics per page. loadData requests page 1, and scrolling
 * to the bottom requests the next page while no footer load is running. Both paths end in showPage
 * through PageCallback. showPage keeps scroll loading on only while full pages keep arriving.
 * setSectionInfo must be called before loading, and sectionId and type are sent as given.
 */
package com.garnorio.ccpay.fragment.community;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SubjectListAdapter;
import com.garnorio.ccpay.fragment.base.CustomListFragment;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request.api.forum.SubjectListBySection;

import java.util.List;

/**
 * 板块的一个主题列表（subject_slug 选择：全部 ""、视频 "v3-video-new"、精华 "v3-recommend-new"），每页 10 条，滚到底加载下一页
 */
public class PlateTopicFragment extends CustomListFragment {
    /**
     * A page with exactly this many items is taken to mean more pages may exist.
     */
    static final int PAGE_SIZE = 10;
    String sectionId;
    String type;

    /**
     * sectionId selects the section. type is passed through as the list-type argument of
     * SubjectListBySection.
     */
    public void setSectionInfo(String sectionId, String type) {
        this.sectionId = sectionId;
        this.type = type;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        SubjectListAdapter adapter = new SubjectListAdapter(activity, getItems());
        // Topics are already inside one section, so the adapter hides the section label on each
        // row.
        adapter.setHideInfoPlate(true);
        return adapter;
    }

    /**
     * 第一次显示时加载
     */
    public void lazyLoad(Context context) {
        // Defers the first load until the tab is first shown, by going through the base
        // context-ready path.
        onContextReady(context);
    }

    /**
     * Order matters. Old items are cleared and scroll loading is turned off before reloading, so a
     * bottom-scroll cannot request a page of the old list while page 1 loads.
     */
    public void refresh(Context context) {
        clearItems();
        disableScrollListener();
        notifyDataSetChanged();
        showLoading();
        loadData(context);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        if (sectionId != null) {
            // Without a section id no request is sent.
            new SubjectListBySection(context, sectionId, type, 1, PAGE_SIZE, new PageCallback(true)).postRequest();
        }
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        // The footer flag blocks a second next-page request while one is in flight;
        // PageCallback.onFinish clears it.
        if (!isFooterLoading()) {
            setFooterLoading(true);
            // The page number comes from getPageCount(), and the request uses the activity, not a
            // passed context.
            new SubjectListBySection(activity, sectionId, type, getPageCount(), PAGE_SIZE, new PageCallback(false)).postRequest();
        }
    }

    /**
     * first=true replaces the list, first=false appends. For example, 10 results enable scroll
     * loading, while 7 results or 0 results disable it because no further page is expected.
     */
    final void showPage(List subjects, boolean first) {
        if (first) {
            clearItems();
        }
        addItems(subjects);
        notifyDataSetChanged();
        if (subjects.size() == PAGE_SIZE) {
            enableScrollListener();
        } else {
            disableScrollListener();
        }
        if (isEmpty()) {
            // An empty list after the merge shows the empty state with an empty message.
            showEmptyText("");
        } else {
            showContent();
        }
    }

    @Override
    protected void onReleaseCustomList() {
    }

    /**
     * Routes the response of one page request; first says whether it was page 1 (replace) or a
     * following page (append).
     */
    class PageCallback extends HttpCallback {
        final boolean first;

        PageCallback(boolean first) {
            this.first = first;
        }

        @Override
        public void onSuccess(Object result) {
            // Results that arrive after the page has begun finishing are dropped, so no views are
            // touched on a closing screen.
            if (!isFinishing()) {
                showPage((List) ((ApiResult) result).second, first);
            }
        }

        @Override
        public void onFailure(int code, String msg) {
            // Only a failed page 1 shows the error view. A failed later page leaves the current
            // list, and onFinish makes the next bottom-scroll retry it.
            if (first) {
                showError();
            }
        }

        @Override
        public void onFinish() {
            // Runs for success and failure alike, which re-enables onScrolledToBottom's next
            // request.
            setFooterLoading(false);
        }
    }
}
