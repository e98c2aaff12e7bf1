/*
 * Lists the current game's gifts. initViews reads the app ID from the SDK singleton, finds the "my
 * gifts" entry and the gift container, and records the visit. loadData then posts one
 * GiftListRequest, whose GiftListCallback fills the container and decides whether the entry and
 * the list are visible. Both ViewGroup fields are package-private so the callback can change them.
 */
package com.garnorio.ccpay.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.fragment.base.LoadingFragment;
import com.garnorio.ccpay.request2.GiftListRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.pay.sdk.lion.R;

// 获取游戏的礼包列表fragment
public class GiftListFragment extends LoadingFragment {

    // 我的礼包布局
    ViewGroup giftBagView;
    // 礼包列表
    ViewGroup giftContainer;
    // 应用id
    private int mAppId;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_gift;
    }

    @Override
    protected int getContentViewId() {
        // The loading layout attaches to this view, so the loading, error and empty states cover
        // it.
        return R.id.lion_fragment_gift;
    }

    @Override
    protected void onReleaseContent() {
    }

    @Override
    protected void initViews(View rootView) {
        // Read while the views are built, so loadGifts always has it by the time loading starts.
        mAppId = SDK.getInstance().getAppId();
        // 初始化我的礼包
        giftBagView = (ViewGroup) rootView.findViewById(R.id.lion_fragment_game_detail_gift_view_my_gift_bag);
        // 初始化礼包列表
        giftContainer = (ViewGroup) rootView.findViewById(R.id.lion_fragment_game_detail_gift_content);

        // 设置监听器
        giftBagView.setOnClickListener(new GiftBagClickListener(this));
        // 记录我的礼包访问状态
        ZhuanfuPreferences.getInstance().saveUserGiftVisit();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // 加载礼包
        loadGifts();
    }

    // 加载礼包
    private void loadGifts() {
        // Sends a single request with the fixed arguments 1 and 50; nothing in this class asks for
        // a further page.
        GiftListRequest request = new GiftListRequest(activity, String.valueOf(mAppId), 1, 50, new GiftListCallback(this));
        request.postRequest();
    }
}
