/*
 * Reads one kind of game card from JSON together with its list of face values.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A kind of game card with its face values (GameCardBean).
 */
public class GameCardTypeBean {

    public String name;
    /** 发卡方代码，充值卡支付时作 issuer_code 提交 */
    public String code;
    public List cardList = new ArrayList();

    public GameCardTypeBean(JSONObject jo) {
        name = jo.optString("name");
        code = jo.optString("code");
        JSONArray ja = jo.optJSONArray("cardList");
        // A missing cardList leaves the list empty; otherwise each element becomes a GameCardBean
        // in the raw list.
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                cardList.add(new GameCardBean(ja.optJSONObject(i)));
            }
        }
    }
}
