package com.garnorio.ccpay.bean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A help category; FaqListRequest puts every entry of the category (HelpContentItem) in contents.
 */
public class HelpItem {

    public String id;
    public String title;
    public List contents = new ArrayList();

    public HelpItem(JSONObject jo) {
        id = jo.optString("id");
        title = jo.optString("title");
    }
}
