/*
 * Takes the section detail reply and passes its top topic list and topic list to the all tab of
 * PlateDetailFragment. It then triggers that tab's lazy load and switches the screen to content. A
 * failure shows the error state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.bean.community.PlateListBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

import java.util.List;

class PlateListCallback extends HttpCallback {
    final PlateDetailFragment plateFragment;

    PlateListCallback(PlateDetailFragment plateFragment) {
        this.plateFragment = plateFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        ApiResult apiResult = (ApiResult) obj;
        List topTopicBeans = ((PlateListBean) apiResult.second).topTopicList;
        List topicBeans = ((PlateListBean) apiResult.second).topicList;
        // The lists are set before lazyLoad so the tab already holds its data when it loads.
        plateFragment.allFragment.setTopicLists(topTopicBeans,
                topicBeans);
        plateFragment.allFragment.lazyLoad(plateFragment.activity);
        plateFragment.showContent();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        plateFragment.showError();
    }
}
