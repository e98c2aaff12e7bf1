/*
 * Shows one community section with a header, a follow button and three tabs (all, video, essence)
 * hosted as child fragments. loadData either looks the section up by app id through
 * PlateDetailCallback, which then sets sectionId, or goes straight to requestPlateDetail.
 * PlateListCallback passes the detail reply to the all tab and shows the content. The video and
 * essence tabs are asked to lazy-load when selected, and clicks, refresh and back presses go to
 * whichever tab is current.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.community.PlateAllFragment;
import com.garnorio.ccpay.fragment.community.PlateTopicFragment;
import com.garnorio.ccpay.fragment.base.HoverFragment;
import com.garnorio.ccpay.request.api.forum.SectionDetail;
import com.garnorio.ccpay.request.api.plate.PlateDetailRequest;
import com.garnorio.ccpay.utils.AppHelper;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.view.attention.PlateDetailAttentionView;
import com.garnorio.ccpay.widget.actionbar.menu.list.ActionbarPostMenuListLayout;
import com.garnorio.ccpay.widget.community.CommunityPlateItemLayout;
import com.garnorio.pay.sdk.lion.R;

/**
 * 版块详情
 */
public class PlateDetailFragment extends HoverFragment {

	/** 版块 id */
	String sectionId;

    /**
     * Filled in initConfig and sent with the section lookup when no sectionId is set. It stays
     * null if the package lookup throws.
     */
    private String mAppId;

	CommunityPlateItemLayout plateItemLayout;
	PlateDetailAttentionView attentionView;
	/** tab 项 */
	private TextView allTab, videoTab, essenceTab;

	private ImageView refreshButton;

	private ActionbarPostMenuListLayout actionbarMenu;

	PlateAllFragment allFragment;
	/**
	 * Two instances of one class, told apart only by the tag that PlateDetailCallback passes to
	 * setSectionInfo.
	 */
	PlateTopicFragment videoFragment, essenceFragment;

	@Override
	protected int getLayoutId() {
		return R.layout.lion_activity_community_plate_detail;
	}

	@Override
	protected void onHoverViewCreated(View contentView) {
		// 版块信息
		plateItemLayout = (CommunityPlateItemLayout) contentView.findViewById(R.id.lion_layout_community_plate_item);
		// 关注按钮
		attentionView = (PlateDetailAttentionView) contentView.findViewById(R.id.lion_activity_community_plate_item_btn);
		allTab = (TextView) contentView.findViewById(R.id.lion_tab_plate_detail_item_all);
		videoTab = (TextView) contentView.findViewById(R.id.lion_tab_plate_detail_item_video);
		essenceTab = (TextView) contentView.findViewById(R.id.lion_tab_plate_detail_item_essence);
		allTab.setOnClickListener(this);
		videoTab.setOnClickListener(this);
		essenceTab.setOnClickListener(this);
		// 刷新按钮
		refreshButton = (ImageView) contentView.findViewById(R.id.lion_activity_community_plate_detail_refresh);
		refreshButton.setOnClickListener(this);
		// actionbar
		actionbarMenu = (ActionbarPostMenuListLayout) ViewInflater.inflate2(activity, R.layout.lion_layout_actionbar_post_list);
		actionbarMenu.attachActivity(activity);
		actionbarMenu.setOnActionBarMenuAction((BaseTitleFragmentActivity) activity);
	}

	@Override
	public int getContentViewId() {
		return R.id.lion_activity_community_plate_detail;
	}

	@Override
	public FragmentManager getHostFragmentManager() {
		// The tabs are managed by this fragment's child manager instead of the activity's.
		return getChildFragmentManager();
	}

	@Override
	public void addFragments() {
		// Positions 0, 1 and 2 in setSelection, onClick, refreshCurrentTab and onBackPressed are
		// paired with all, video and essence, the order they are added here.
		allFragment = new PlateAllFragment();
		videoFragment = new PlateTopicFragment();
		essenceFragment = new PlateTopicFragment();
		// Each tab gets this fragment as its list action, and onReleaseHoverExtra clears it again.
		allFragment.setCustomListViewAction(this);
		videoFragment.setCustomListViewAction(this);
		essenceFragment.setCustomListViewAction(this);
		addFragment(allFragment);
		addFragment(videoFragment);
		addFragment(essenceFragment);
	}

    @Override
    protected void initConfig() {
        super.initConfig();
        PackageManager manager = activity.getPackageManager();
        ApplicationInfo info;
        try {
            info = manager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            // The SDK's app id ("lion_app_id", or "app_id"), the same one every request sends.
            int app_id = AppHelper.getAppId(activity);
            mAppId = String.valueOf(app_id);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

	@Override
	protected void initData() {
		super.initData();
		// 设置当前的tab
		setCurrentFragment(0);
	}

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // A sectionId set beforehand skips the lookup. Otherwise PlateDetailCallback stores the id
        // and then calls requestPlateDetail itself.
        if(TextUtils.isEmpty(sectionId)) {
            SectionDetail detail = new SectionDetail(activity, mAppId, new PlateDetailCallback(this));
            detail.postRequest();
        } else {
            requestPlateDetail();
        }
    }

	public String getSectionId() {
		return sectionId;
	}

	/**
	 * 获取版块的具体信息
	 */
	final void requestPlateDetail() {
		// sectionId must be set before this call, and the reply goes to PlateListCallback.
		PlateDetailRequest request = new PlateDetailRequest(activity, sectionId, new PlateListCallback(this));
		request.postRequest();
	}

	@Override
	protected void setSelection(int position, boolean isSelected) {
		// Position 0 only toggles the tab, because the all tab is loaded from the detail reply
		// rather than lazily here.
		if (position == 0) {
            allTab.setSelected(isSelected);
		} else if (position == 1) {
            videoTab.setSelected(isSelected);
			// 确定是否需要加载数据
			if (isSelected) {
				videoFragment.lazyLoad(activity);
			}
		} else if (position == 2) {
            essenceTab.setSelected(isSelected);
			// 确定是否需要加载数据
			if (isSelected) {
				essenceFragment.lazyLoad(activity);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(allTab)) {
			setCurrentItem(0);
		} else if (v.equals(videoTab)) {
			setCurrentItem(1);
		} else if (v.equals(essenceTab)) {
			setCurrentItem(2);
		} else if (v.equals(refreshButton)) {
			refreshCurrentTab();
		}
	}

	/**
	 * 刷新当前tab
	 */
	public void refreshCurrentTab() {
		// The null checks cover calls made after onReleaseHoverExtra has cleared the tab
		// fragments.
		if (getCurrentItem() == 0 && allFragment != null) {
			allFragment.refresh(activity);
		} else if (1 == getCurrentItem() && videoFragment != null) {
			videoFragment.refresh(activity);
		} else if (2 == getCurrentItem() && essenceFragment != null) {
			essenceFragment.refresh(activity);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Any position other than 0 or 1 goes to the essence tab. False is returned when the
		// current tab's fragment has been released.
		if (getCurrentItem() == 0) {
			if (allFragment != null) {
				return allFragment.onBackPressed();
			}
		} else if (1 == getCurrentItem()) {
			if (videoFragment != null) {
				return videoFragment.onBackPressed();
			}
		} else {
			if (essenceFragment != null) {
				return essenceFragment.onBackPressed();
			}
		}
		return false;
	}

	@Override
	protected void onReleaseHoverExtra() {
		// 释放点击事件
		if (allTab != null) {
			// Listeners are removed before the references are dropped, so the views no longer call
			// back into this fragment.
			allTab.setOnClickListener(null);
			allTab = null;
		}
		if (videoTab != null) {
			videoTab.setOnClickListener(null);
			videoTab = null;
		}
		if (essenceTab != null) {
			essenceTab.setOnClickListener(null);
			essenceTab = null;
		}
		if (allFragment != null) {
			// Clearing the list action undoes what addFragments set on each tab.
			allFragment.setCustomListViewAction(null);
			allFragment = null;
		}
		if (videoFragment != null) {
			videoFragment.setCustomListViewAction(null);
			videoFragment = null;
		}
		if (essenceFragment != null) {
			essenceFragment.setCustomListViewAction(null);
			essenceFragment = null;
		}
		if (plateItemLayout != null) {
			plateItemLayout.removeAllViews();
			plateItemLayout = null;
		}
		if (refreshButton != null) {
			refreshButton.setOnClickListener(null);
			refreshButton = null;
		}
		// sectionId is cleared as well, so a later loadData would look the section up again.
		attentionView = null;
		sectionId = null;
	}
}
