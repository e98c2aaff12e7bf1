/*
 * Opens the plate detail screen for a subject's plate, by plate name and id. SubjectListAdapter
 * attaches it to the plate name only when plate clicks are enabled.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;

/**
 * 跳转到板块详情
 */
class SubjectPlateClickListener implements View.OnClickListener {
     final SubjectListAdapter adapter;
     final SubjectBean subject;

    SubjectPlateClickListener(SubjectListAdapter context, SubjectBean subject) {
        this.adapter = context;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        PhotoChooser.openPlate(adapter.mContext, subject.plate.name, subject.plate.id);
    }
}
