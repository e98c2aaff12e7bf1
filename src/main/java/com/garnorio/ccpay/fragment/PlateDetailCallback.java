/*
 * Handles the section lookup posted by PlateDetailFragment when no section id is known yet. A
 * found section stores its id, fills the header and the follow button, and passes the id to the
 * three tab fragments before requesting the section detail. A null section shows an empty text,
 * and a failure shows the error state.
 */
package com.garnorio.ccpay.fragment;

import com.garnorio.ccpay.bean.SectionBean;
import com.garnorio.ccpay.request.ApiResult;
import com.garnorio.ccpay.request.HttpCallback;

class PlateDetailCallback extends HttpCallback {
    final PlateDetailFragment plateDetailFragment;

    PlateDetailCallback(PlateDetailFragment plateDetailFragment) {
        this.plateDetailFragment = plateDetailFragment;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        // The isFinishing guard only covers success; onFailure calls showError with no such
        // check.
        if (!plateDetailFragment.isFinishing()) {
            SectionBean bean = (SectionBean) ((ApiResult) obj).second;
            if (bean == null) {
                // No detail request is posted in this case, so the tabs never receive a section
                // id.
                plateDetailFragment.showEmptyText("");
            } else {
                plateDetailFragment.sectionId = bean.sectionId;
                plateDetailFragment.plateItemLayout.setEntityCommunityPlateItemBean(bean);
                plateDetailFragment.plateItemLayout.setTextSize(16.0F, 14.0F);
                // sectionId must be stored first, because every call below reads it back from the
                // fragment.
                plateDetailFragment.attentionView.setAttentionId(plateDetailFragment.sectionId, "section_id", false);
                plateDetailFragment.allFragment.setSectionInfo(plateDetailFragment.sectionId, "");
                plateDetailFragment.videoFragment.setSectionInfo(plateDetailFragment.sectionId, "v3-video-new");
                plateDetailFragment.essenceFragment.setSectionInfo(plateDetailFragment.sectionId, "v3-recommend-new");
                // Posted last, after the tabs have their section info.
                plateDetailFragment.requestPlateDetail();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        plateDetailFragment.showError();
    }
}
