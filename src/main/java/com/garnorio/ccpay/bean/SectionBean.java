/*
 * Reads a forum section's id, name, icon and its today and total subject counts from JSON; absent
 * keys give empty strings and zero counts.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A forum section (plate) with its subject counts.
 */
public class SectionBean {

    public String sectionId;
    public String name;
    public String icon;
    public int todayCount;
    public int totalCount;

    public SectionBean(JSONObject jo) {
        sectionId = jo.optString("sectionId");
        name = jo.optString("name");
        icon = jo.optString("icon");
        todayCount = jo.optInt("todayCount");
        totalCount = jo.optInt("totalCount");
    }
}
