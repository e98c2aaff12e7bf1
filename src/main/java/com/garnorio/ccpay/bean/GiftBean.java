package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * A gift bag. status is one of "booking", "booked", "take", "taked", "amoy", "isamoy"; times are
 * in milliseconds. isListItem is set by the list that shows it.
 */
public class GiftBean {

    public String giftId;
    public String giftName;
    public String imageUrl;
    public boolean isDefaultIcon;
    public String content;
    public String useMethod;
    public String status;
    public String code;
    public int codeNumber;
    public int remainingCount;
    public int totalCount;
    public int pointsCost;
    public long time;
    public long startTime;
    public long endTime;
    public boolean isListItem;
    private boolean codeNotYetAvailable;

    public GiftBean(JSONObject jo) {
        giftId = jo.optString("giftId");
        giftName = jo.optString("giftName");
        imageUrl = jo.optString("imageUrl");
        isDefaultIcon = jo.optBoolean("isDefaultIcon");
        content = jo.optString("content");
        useMethod = jo.optString("useMethod");
        status = jo.optString("status");
        code = jo.optString("code");
        codeNumber = jo.optInt("codeNumber");
        remainingCount = jo.optInt("remainingCount");
        totalCount = jo.optInt("totalCount");
        pointsCost = jo.optInt("pointsCost");
        time = jo.optLong("time");
        startTime = jo.optLong("startTime");
        endTime = jo.optLong("endTime");
        codeNotYetAvailable = jo.optBoolean("codeNotYetAvailable");
    }

    /**
     * Taken by paying points instead of for free.
     */
    public boolean isPointsGift() {
        return pointsCost > 0;
    }

    public boolean isCodeNotYetAvailable() {
        return codeNotYetAvailable;
    }
}
