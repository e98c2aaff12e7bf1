/*
 * Searches the topics of one forum by keyword and lists the results in pages of 10. onSearch
 * resets the list for a new keyword and sends the first request through requestSearch, whose
 * searchRequested flag keeps the first page from being asked twice. TopicSearchCallback shows that
 * page, and TopicLoadMoreCallback appends the later pages that are fetched on scrolling. On
 * becoming visible with a keyword but no request sent, the list is cleared and the search is sent
 * again.
 */
package com.garnorio.ccpay.community;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SubjectListAdapter;
import com.garnorio.ccpay.fragment.base.FooterListFragment;
import com.garnorio.ccpay.request.api.forum.ForumSubjectSearch;
import com.garnorio.ccpay.utils.DensityUtils;
import com.garnorio.ccpay.widget.SearchListener;
import com.garnorio.pay.sdk.lion.R;

public class TopicListFragment extends FooterListFragment implements SearchListener {

    private String forumId;
    /**
     * Read by both callbacks to drop results that arrive after the keyword has changed.
     */
    String keyword;
    /**
     * Set once a first-page search is sent, and by TopicSearchCallback on failure so that becoming
     * visible does not retry; loadData and onSearch clear it to force a new request.
     */
    boolean searchRequested;

    @Override
    protected void onListViewCreated(ListView listView) {
        super.onListViewCreated(listView);
        listView.setDivider(this.getResources().getDrawable(R.color.lion_common_basic_bg));
        listView.setDividerHeight(DensityUtils.dip2px(context, 7.5f));
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new SubjectListAdapter(context, getItems());
    }

    @Override
    protected void onReleaseFooter() {

    }

    @Override
    protected void initData() {
        // The fragment starts on the empty text until a keyword arrives.
        this.showEmptyText("");
    }

    /**
     * Retry and the reload on becoming visible come here: the search for the current keyword is
     * sent again.
     */
    @Override
    protected void loadData(Context context) {
        if (!TextUtils.isEmpty(keyword)) {
            searchRequested = false;
            requestSearch(context);
        }
    }

    protected void requestSearch(Context context) {
        if (!searchRequested) {
            searchRequested = true;
            new ForumSubjectSearch(context, forumId, keyword, getPageCount(), 10, new TopicSearchCallback(this)).postRequest();
        }
    }

    @Override
    protected void onScrolledToBottom() {
        super.onScrolledToBottom();
        if (!isFooterLoading()) {
            setFooterLoading(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        new ForumSubjectSearch(context, forumId, keyword, getPageCount(), 10, new TopicLoadMoreCallback(this)).postRequest();
    }

    @Override
    public void onSearch(String keyword, boolean forceSearch) {
        // Repeating the current keyword does nothing; a null keyword throws NullPointerException.
        if (keyword.equals(this.keyword)) {
            return;
        }
        this.keyword = keyword;
        this.clearItems();
        this.disableScrollListener();
        this.notifyDataSetChanged();
        // An empty keyword leaves the cleared list showing the empty text, and nothing is sent.
        if (TextUtils.isEmpty(keyword)) {
            this.showEmptyText("");
        } else {
            showLoading();
            searchRequested = false;
            requestSearch(context);
        }
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if(isVisibleToUser && isReadyToLoad() && !searchRequested && !TextUtils.isEmpty(keyword)){
            this.clearItems();
            this.disableScrollListener();
            this.notifyDataSetChanged();
            showLoading();
            loadData(context);
        }


    }
}
