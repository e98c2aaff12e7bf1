/*
 * Static entry points that each build an explicit Intent for one SDK screen, attach the extras
 * that screen reads, and hand it to the inherited launchActivity helper. Most methods start the
 * activity at once. openUserCenter instead sends a profile request and leaves any launch to
 * UserCenterOpenCallback. The extra keys written here are the contract with the target activities,
 * so a renamed key must also be changed where it is read.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.app.CCPayUserInformationActivity;
import com.garnorio.ccpay.app.GameBtRebateActivity;
import com.garnorio.ccpay.app.GiftDetailActivity;
import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.app.MessageActivity;
import com.garnorio.ccpay.app.MyGiftActivity;
import com.garnorio.ccpay.app.WalletChangeLogActivity;
import com.garnorio.ccpay.app.WelfareActivity;
import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.request2.UserProfileRequest;
import com.garnorio.ccpay.utils.launch.ActivityLauncher;

public class ActivityNavigator extends ActivityLauncher {
    public static void openWelfare(Context context) {
        Intent intent = new Intent(context, WelfareActivity.class);
        ActivityLauncher.launchActivity(context, intent);
    }

    public static void openWelfareCommunity(Context context) {
        Intent intent = new Intent(context, WelfareActivity.class);
        // The only difference from openWelfare is this boolean extra, which the same activity
        // receives.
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

    public static void openGameRebate(Context context, String gameId, String gameName, int needRoles) {
        Intent intent = new Intent(context, GameBtRebateActivity.class);
        intent.putExtra("id", gameId);
        intent.putExtra("name", gameName);
        // needRoles is stored under need_user_id, not under a key matching its name. It goes in as
        // an int extra, so the receiver has to read it with getIntExtra under that key.
        intent.putExtra("need_user_id", needRoles);
        launchActivity(context, intent);
    }

    /**
     * 用户中心: the profile is fetched first, then the user information page opens with it.
     */
    public static void openUserCenter(Context context) {
        // Nothing is launched here. The request is posted, and the callback, which holds the same
        // context, handles the result.
        new UserProfileRequest(context, new UserCenterOpenCallback(context)).postRequest();
    }

    public static void openUserInformation(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, CCPayUserInformationActivity.class);
        // UserInfo travels as an Intent extra, so it must be Parcelable or Serializable for a
        // putExtra overload to accept it.
        intent.putExtra("data", userInfo);
        launchActivity(context, intent);
    }

    public static void openHelp(Context context) {
        // The help and wallet change log screens take no extras.
        launchActivity(context, new Intent(context, HelpActivity.class));
    }

    /**
     * 消息: the counts of unread system messages and feedback replies show as corner marks.
     */
    public static void openMessages(Context context, int systemCount, int feedbackCount) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("system_count", systemCount);
        intent.putExtra("feedback_count", feedbackCount);
        launchActivity(context, intent);
    }

    public static void openWalletChangeLog(Context context) {
        launchActivity(context, new Intent(context, WalletChangeLogActivity.class));
    }
}
