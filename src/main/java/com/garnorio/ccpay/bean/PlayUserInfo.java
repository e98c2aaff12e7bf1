/*
 * Mutable holder for the paying game role, filled one field at a time through its setters. Each
 * setter stores its value as given, with no checks, so unset fields keep Java's defaults of 0 and
 * null. No getters are declared.
 */
package com.garnorio.ccpay.bean;

/**
 * The game role that pays, as the QuickSDK adapter hands it over. Times are in milliseconds.
 */
public class PlayUserInfo {

    private int dataType;
    /**
     * The server id is an int, while roleID below is a String.
     */
    private int serverID;
    private String serverName;
    /**
     * moneyNum is a long, unlike the int level and gender fields.
     */
    private long moneyNum;
    private long roleCreateTime;
    private int roleGender;
    private String roleID;
    private int roleLevel;
    /**
     * Like roleCreateTime, this is a millisecond time held as a long, so an unset value reads as
     * 0.
     */
    private long roleLevelUpTime;
    private String roleName;
    /**
     * vip is kept as text, not as a number.
     */
    private String vip;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(long moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleGender(int roleGender) {
        this.roleGender = roleGender;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
