package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.GameBtRebateActivity;
import com.garnorio.ccpay.app.GiftDetailActivity;
import com.garnorio.ccpay.app.MyGiftActivity;
import com.garnorio.ccpay.app.WelfareActivity;
import com.garnorio.ccpay.utils.launch.ActivityLauncher;

/**
 * Builds intents for the SDK screens and starts them through ActivityLauncher.
 */
public class ActivityNavigator extends ActivityLauncher {
    public static void openWelfare(Context context) {
        Intent intent = new Intent(context, WelfareActivity.class);
        ActivityLauncher.launchActivity(context, intent);
    }

    public static void openWelfareCommunity(Context context) {
        Intent intent = new Intent(context, WelfareActivity.class);
        // The "gotoCommunity" flag is the only difference from openWelfare, so the receiving
        // screen must read this exact key.
        intent.putExtra("gotoCommunity", true);
        ActivityLauncher.launchActivity(context, intent);
    }

    public static void openGiftDetail(Context context, String giftId) {
        Intent intent = new Intent(context, GiftDetailActivity.class);
        intent.putExtra("gift_id", giftId);
        launchActivity(context, intent);
    }

    public static void openMyGift(Context context) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        launchActivity(context, intent);
    }

    /**
     * Extra keys must match what GameBtRebateActivity reads. needRoles is stored under
     * "need_user_id" as an int.
     */
    public static void openGameRebate(Context context, String gameId, String gameName, int needRoles) {
        Intent intent = new Intent(context, GameBtRebateActivity.class);
        intent.putExtra("id", gameId);
        intent.putExtra("name", gameName);
        intent.putExtra("need_user_id", needRoles);
        launchActivity(context, intent);
    }
}
