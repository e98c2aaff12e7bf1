/*
 * Builds the recharge page's two lists from one JSON reply. Amounts are kept as strings in server
 * order, and each cardTypes element becomes a GameCardTypeBean.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recharge page (v3.sdk.rechargeForm): the amounts offered and the game cards taken.
 */
public class RechargeInfo {

    public List<String> amounts = new ArrayList<String>();
    public List cardTypes = new ArrayList();

    public RechargeInfo(JSONObject jo) {
        JSONArray ja = jo.optJSONArray("amounts");
        // A missing or non-array key leaves the list empty rather than null, so callers can
        // iterate without checks.
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                amounts.add(ja.optString(i));
            }
        }
        ja = jo.optJSONArray("cardTypes");
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                cardTypes.add(new GameCardTypeBean(ja.optJSONObject(i)));
            }
        }
    }
}
