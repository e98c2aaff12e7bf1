/*
 * Opens a subject's detail screen, by title and id, when SubjectListAdapter's row for that subject
 * is tapped.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;

/**
 * 跳转到论坛详情
 */
class SubjectClickListener implements View.OnClickListener {
     final SubjectListAdapter adapter;
     final SubjectBean subject;

    SubjectClickListener(SubjectListAdapter context, SubjectBean subjectbean) {
        this.adapter = context;
        this.subject = subjectbean;
    }

    @Override
    public void onClick(View view) {
        PhotoChooser.openSubject(adapter.mContext, subject.title, subject.subjectId);
    }
}
