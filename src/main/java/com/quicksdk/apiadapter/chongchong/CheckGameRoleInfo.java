/*
 * Static holder for the game's most recently reported role; each set replaces the last, and get
 * returns null before any set.
 */
package com.quicksdk.apiadapter.chongchong;

import com.quicksdk.entity.GameRoleInfo;

/**
 * 保存游戏最近一次上报的角色信息。
 */
public class CheckGameRoleInfo {

    private static GameRoleInfo gameRoleInfo;

    public static void setGameRoleInfo(GameRoleInfo roleInfo) {
        gameRoleInfo = roleInfo;
    }

    public static GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
