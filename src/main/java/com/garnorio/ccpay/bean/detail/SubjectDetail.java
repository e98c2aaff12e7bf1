package com.garnorio.ccpay.bean.detail;

import com.garnorio.ccpay.bean.SubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject with the first page of its comments, filled by SubjectDetailLoader.
 */
public class SubjectDetail {

    public SubjectBean subject;
    public List comments = new ArrayList();
}
