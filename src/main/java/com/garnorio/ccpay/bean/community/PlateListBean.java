package com.garnorio.ccpay.bean.community;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum section's pinned subjects and its other subjects.
 */
public class PlateListBean {

    public List topTopicList = new ArrayList();
    public List topicList = new ArrayList();
}
