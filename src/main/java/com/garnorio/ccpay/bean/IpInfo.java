package com.garnorio.ccpay.bean;

import org.json.JSONObject;

/**
 * Where an IP address is, as v4.report.ccIp.loadInfo gives it.
 */
public class IpInfo {

    public String country;
    public String province;
    public String city;

    public IpInfo(JSONObject jo) {
        country = jo.optString("country");
        province = jo.optString("province");
        city = jo.optString("city");
    }
}
