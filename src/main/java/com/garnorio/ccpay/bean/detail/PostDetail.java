package com.garnorio.ccpay.bean.detail;

import com.garnorio.ccpay.bean.CommentTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment with the first page of its replies, filled by PostDetailLoader.
 */
public class PostDetail {

    public CommentTarget target;
    public List replies = new ArrayList();
}
