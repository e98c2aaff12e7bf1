package com.garnorio.ccpay.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's welfare/rebate data (v3.app.detail, v3.sdk.clientPackageDownload).
 * rebateStatus 1 means a rebate can be applied for; 0 means the game has no rebate.
 */
public class ClientPackageBean {

    public int gameId;
    public String title;
    public String packageName;
    public int rebateStatus;
    public String crackNotice;
    public boolean noticeClickable;
    public List betaList = new ArrayList();

    public ClientPackageBean(JSONObject jo) {
        gameId = jo.optInt("gameId");
        title = jo.optString("title");
        packageName = jo.optString("packageName");
        rebateStatus = jo.optInt("rebateStatus");
        crackNotice = jo.optString("crackNotice");
        noticeClickable = jo.optBoolean("noticeClickable");
        JSONArray ja = jo.optJSONArray("betaList");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                betaList.add(new RebateBetaBean(ja.optJSONObject(i)));
            }
        }
    }

    public boolean hasRebate() {
        return rebateStatus > 0;
    }

    /**
     * True when the notice holds an address, which the rebate page turns into a link.
     */
    public boolean hasNoticeLink() {
        return crackNotice.contains("http://") || crackNotice.contains("https://");
    }
}
