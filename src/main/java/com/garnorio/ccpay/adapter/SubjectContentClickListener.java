/*
 * Opens a subject's detail screen by title and id. SubjectListAdapter attaches it to the post
 * content view, so a tap there behaves like a row tap.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.utils.navigation.PhotoChooser;

/**
 * 跳转到论坛详情
 */
class SubjectContentClickListener implements View.OnClickListener {
     final SubjectListAdapter adapter;
     final SubjectBean subject;

    SubjectContentClickListener(SubjectListAdapter context, SubjectBean subjectbean) {
        this.adapter = context;
        this.subject = subjectbean;
    }

    @Override
    public void onClick(View v) {
        PhotoChooser.openSubject(adapter.mContext, subject.title, subject.subjectId);
    }
}
