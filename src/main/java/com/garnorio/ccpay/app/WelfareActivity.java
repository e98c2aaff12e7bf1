/*
 * Builds the welfare center as a tabbed pager whose pages depend on server data. loadData hides
 * the tab bar and posts a WelfareInfoRequest for the SDK's app id. initFragments then adds a
 * rebate page only when the bean has a rebate, followed by the gift and community pages. Because
 * the rebate page may be absent, onClick, setSelection and selectCommunityTab all map tabs to page
 * indexes by the same hasRebate check. A "gotoCommunity" intent extra makes the community page the
 * first one shown.
 */
package com.garnorio.ccpay.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BasePagerFragmentActivity;
import com.garnorio.ccpay.bean.ClientPackageBean;
import com.garnorio.ccpay.fragment.GiftListFragment;
import com.garnorio.ccpay.fragment.PlateDetailFragment;
import com.garnorio.ccpay.fragment.RebateFragment;
import com.garnorio.ccpay.fragment.base.BaseFragment;
import com.garnorio.ccpay.request2.WelfareInfoRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;
import com.garnorio.pay.sdk.lion.R;

/**
 * 福利中心
 */
public class WelfareActivity extends BasePagerFragmentActivity {

    TextView tabRebate;
    private TextView tabGift;
    private TextView tabCommunity;
    /**
     * Decides the page layout; while it is null every index mapping assumes no rebate page, so
     * gift is page 0 and community is page 1.
     */
    ClientPackageBean welfareInfo;
    private RebateFragment rebateFragment;
    private PlateDetailFragment communityFragment;
    private GiftListFragment giftFragment;
    ViewGroup tabLayout;
    View tabRebateLine;

    //appid
    private int mAppId;

    //进入社区Tab
    private boolean gotoCommunity = false;

    @Override
    protected void initPagerViews() {
        tabLayout = (ViewGroup) findViewById(R.id.lion_tab_layout);
        tabRebate = (TextView) findViewById(R.id.lion_tab_rebate);
        tabGift = (TextView) findViewById(R.id.lion_tab_gift);
        tabCommunity = (TextView) findViewById(R.id.lion_tab_community);
        tabRebateLine = findViewById(R.id.lion_tab_rebate_line);

        tabRebate.setOnClickListener(this);
        tabGift.setOnClickListener(this);
        tabCommunity.setOnClickListener(this);
    }

    @Override
    protected void processExtraData() {
        super.processExtraData();
        if (this.getIntent() != null) {
            // Defaults to false, so without the extra the pager opens on page 0.
            this.gotoCommunity = this.getIntent().getBooleanExtra("gotoCommunity", false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_welfare;
    }

    @Override
    protected int getContainerId() {
        return R.id.lion_activity_welfare;
    }

    @Override
    protected void initData() {
        super.initData();

        // Kept as an int and sent as its decimal string in loadData, so 1024 becomes "1024".
        mAppId = SDK.getInstance().getAppId();

        setTitle(R.string.lion_text_welfare);
    }

    @Override
    protected void setSelection(int position, boolean selected) {
        super.setSelection(position, selected);

        BaseFragment fragment = null;
        if (null != welfareInfo && welfareInfo.hasRebate()) {
            if (position == 0) {
                fragment = rebateFragment;
                tabRebate.setSelected(selected);
            } else if (1 == position) {
                fragment = giftFragment;
                tabGift.setSelected(selected);
            } else if (2 == position) {
                fragment = communityFragment;
                tabCommunity.setSelected(selected);
            }
        } else {
            if (position == 0) {
                fragment = giftFragment;
                tabGift.setSelected(selected);
            } else if (1 == position) {
                fragment = communityFragment;
                tabCommunity.setSelected(selected);
            }
        }
        if (null != fragment && selected) {
            fragment.onContextReady(mContext);
        }
    }

    @Override
    public void onClick(View v) {
        // The rebate tab always maps to page 0, which is the rebate page only when one was added.
        if (v.equals(tabRebate)) {
            setCurrentItem(0);
        } else if (v.equals(tabGift)) {
            if (null != welfareInfo && welfareInfo.hasRebate())
                setCurrentItem(1);
            else
                setCurrentItem(0);
        } else if (v.equals(tabCommunity)) {
            if (null != welfareInfo && welfareInfo.hasRebate()) {
                setCurrentItem(2);
            } else {
                setCurrentItem(1);
            }
        }
    }

    /**
     * The community tab's search in the title bar searches the tab's section.
     */
    @Override
    public void onMenuAction(int menuId) {
        // communityFragment is null before initFragments and after releasePagerViews, and in
        // either case the search is ignored.
        if (menuId == R.id.lion_action_menu_search && communityFragment != null) {
            PhotoChooser.openSearch(this, communityFragment.getSectionId());
        }
    }

    @Override
    protected void loadData(final Context context) {
        tabLayout.setVisibility(View.GONE);
        // Posts the app id with an empty second argument; the response comes back through
        // WelfareInfoCallback, which holds this activity.
        WelfareInfoRequest infoRequest = new WelfareInfoRequest(context, String.valueOf(mAppId), "", new WelfareInfoCallback(this));
        infoRequest.postRequest();
    }

    void initFragments(ClientPackageBean welfareInfo) {

        // This check uses the parameter, but the index mappings elsewhere read the welfareInfo
        // field, so the two must hold the same bean or tabs and pages fall out of line.
        if (null != welfareInfo && welfareInfo.hasRebate()) {
            rebateFragment = new RebateFragment();
            rebateFragment.setRebate(welfareInfo);
            // Pages are added in rebate, gift, community order, which is the order the index
            // mappings assume.
            addPagerFragment(rebateFragment);
        }
        giftFragment = new GiftListFragment();
        addPagerFragment(giftFragment);

        communityFragment = new PlateDetailFragment();
        addPagerFragment(communityFragment);

        // The pager is refreshed before any page is chosen, so the indexes selected below already
        // exist.
        notifyDataSetChanged();

        selectCommunityTab();

        // Only one of the two jumps takes effect: community when requested, otherwise page 0.
        if (!gotoCommunity) {
            setCurrentFragment(0);
        }
    }

    @Override
    protected void releasePagerViews() {
        // Dropping the fragment references also turns off the community search in onMenuAction.
        giftFragment = null;
        rebateFragment = null;
        communityFragment = null;
        if (tabRebate != null) {
            tabRebate.setOnClickListener(null);
            tabRebate = null;
        }
        if (tabGift != null) {
            tabGift.setOnClickListener(null);
            tabGift = null;
        }
        if (tabCommunity != null) {
            tabCommunity.setOnClickListener(null);
            tabCommunity = null;
        }
    }

    /**
     * 定位到社区tab
     */
    private void selectCommunityTab() {
        if (gotoCommunity) {

            if (null != welfareInfo && welfareInfo.hasRebate()) {
                // Community is the last page, at index 2 with a rebate page and index 1 without.
                setCurrentItem(2);
            } else {
                setCurrentItem(1);
            }
        }
    }

}
