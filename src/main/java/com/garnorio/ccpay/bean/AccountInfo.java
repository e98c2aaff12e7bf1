/*
 * Holds one stored login record and converts it to and from JSON. The JSON constructor and
 * toJsonString use the same nine keys, so a record written by one is read back by the other.
 */
package com.garnorio.ccpay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored login record. The JSON keys are those LoginInfoManager writes to the record file.
 */
public class AccountInfo {

    private String userId;
    private String userName;
    private String nickName;
    private String pwd;
    private String token;
    private String avatar;
    private String gameName;
    private int loginType;
    private long timestamp;

    public AccountInfo() {
    }

    /**
     * Copies all nine fields, so later changes to the copy's fields do not touch the original.
     */
    public AccountInfo(AccountInfo other) {
        userId = other.userId;
        userName = other.userName;
        nickName = other.nickName;
        pwd = other.pwd;
        token = other.token;
        avatar = other.avatar;
        gameName = other.gameName;
        loginType = other.loginType;
        timestamp = other.timestamp;
    }

    /**
     * Fills only the name, password, game name and timestamp; the other string fields stay null
     * and loginType stays 0.
     */
    public AccountInfo(String userName, String pwd, String gameName, long timestamp) {
        this.userName = userName;
        this.pwd = pwd;
        this.gameName = gameName;
        this.timestamp = timestamp;
    }

    /**
     * A missing key reads as an empty string for the text fields and as 0 for loginType and
     * timestamp, so no field is null after this constructor.
     */
    public AccountInfo(JSONObject jo) {
        userId = jo.optString("userId");
        userName = jo.optString("userName");
        nickName = jo.optString("nickName");
        pwd = jo.optString("pwd");
        token = jo.optString("token");
        avatar = jo.optString("avatar");
        gameName = jo.optString("gameName");
        loginType = jo.optInt("loginType");
        timestamp = jo.optLong("timestamp");
    }

    /**
     * org.json drops a key whose value is null, so a null field is written as absent and is read
     * back as an empty string.
     */
    public String toJsonString() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("userId", userId);
            jo.put("userName", userName);
            jo.put("nickName", nickName);
            jo.put("pwd", pwd);
            jo.put("token", token);
            jo.put("avatar", avatar);
            jo.put("gameName", gameName);
            jo.put("loginType", loginType);
            jo.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
