/*
 * Entry points for the account-authorization, account-creation and phone-binding flows. Account
 * authorization launches another app's activity for a result. Account creation shows a quiet
 * loading dialog and posts a register request, and that request's callback closes the dialog.
 * Phone binding first checks for a SIM card: with one, it asks ShanyanLoginManager for the flash
 * status and lets FlashCheckResultHandler pick the page; without one, it goes straight to the SMS
 * code page. The agreement dialog is kept in a static field, and its two button listeners dismiss
 * it after running their actions.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import com.garnorio.ccpay.app.bindphone.BindPhoneQrCodeActivity;
import com.garnorio.ccpay.app.bindphone.SYAuthBindActivity;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.dialog.NoticeDialog2;
import com.garnorio.ccpay.request2.QuickRegisterNew;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.AppInfoUtils;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.NetworkUtil;

/**
 * 授权规范中的一些提示语以及公共方法
 */
public class AuthHelper {

    /**
     * Holds the most recently built agreement dialog. DialogCancelListener and
     * DialogConfirmListener dismiss whatever this field holds, so it must be assigned before
     * either button can be clicked.
     */
    static NoticeDialog2 dialog;

    /**
     * 启动帐号授权界面
     *
     * @param context
     */
    public static void startAccountAuthorization(Context context) {
        // 跳转登录模块
        Intent intent = new Intent();
        // The target is an explicit component in another package, so startActivityForResult throws
        // ActivityNotFoundException if that activity is not installed.
        intent.setClassName("com.garnorio.market", "com.garnorio.market.app.login.auth.AuthAccountAuthorizationActivity");
        StringBuilder stringBuilder = new StringBuilder();
        // The game name is URL encoded, so '&', '=' or spaces in it do not change how the query
        // is parsed.
        stringBuilder.append("appauth://app.example/accountAuthorization").append("?");
        // 分配的游戏ID
        stringBuilder.append("appId").append("=").append(SDK.getInstance().getAppId()).append("&");
        // 游戏名称
        stringBuilder.append("gameName").append("=").append(Uri.encode(String.valueOf(AppInfoUtils.getAppName(context)))).append("&");
        // 包名
        stringBuilder.append("packageName").append("=").append(context.getPackageName()).append("&");
        // sdk的版本号
        stringBuilder.append("sdkVersionCode").append("=").append(SDK.getInstance().getSdkVersionCode());
        String extraData = stringBuilder.toString();
        Logger.info("Login", "accountAuthLogin", "uri:" + extraData);
        // The query has no trailing separator, for example
        // ?appId=..&gameName=..&packageName=..&sdkVersionCode=.. The context must be an Activity
        // for the cast below, and the result returns to that activity's onActivityResult with
        // request code 1870.
        intent.setData(Uri.parse(extraData));
        ((Activity) context).startActivityForResult(intent, 1870);
    }

    /**
     * 创建帐号
     *
     * @param context
     * @param authResultCallback2
     */
    public static void createAccount(Context context, AuthResultCallback2 authResultCallback2) {
        // The loading dialog is shown before the request is posted, so
        // AccountCreateCallback.onFinish always has a dialog to close.
        LoginHelper.getInstance().showLoadingQuiet(context, context.getString(R.string.lion_dlg_create_account_ing), false);
        QuickRegisterNew createAccountByPhoneRequest = new QuickRegisterNew(context, new AccountCreateCallback(authResultCallback2));
        createAccountByPhoneRequest.postRequest();
    }

    /**
     * 启动手机绑定
     */
    public static void startPhoneBind(Context context) {
        // An empty phone string reaches whichever bind page opens as its tips_text extra.
        startPhoneBind(context, "");
    }

    /**
     * 启动手机绑定
     */
    public static void startPhoneBind(Context context, String phoneStr) {
        Logger.info("ShanyanHelper", "是否有sim卡 ===> ", NetworkUtil.hasSimCard(context));
        // 没有sim卡的话，就直接走验证码绑定
        if (NetworkUtil.hasSimCard(context)) {
            // 闪验 判断是否可以进行闪验登录接口
            Logger.info("ShanyanHelper", "闪验记录获取结果是否为空===> ", ShanyanLoginManager.getInstance().getLoginResult() == null);
            // The answer may come at once from the cached check or after a network request.
            // FlashCheckResultHandler then chooses real one-key binding, the custom bind page, or
            // SMS binding.
            ShanyanLoginManager.getInstance().requestFlashStatus(new FlashCheckResultHandler(phoneStr, context));
        } else {
            Logger.info("ShanyanShanyan" ,"没有sim卡，就直接走验证码手机号绑定=============================================");
            startBindPhoneQrCode(context, phoneStr);
        }
    }

    /**
     * 启动绑定授权界面
     * @param context
     * @param tipsText
     */
    public static void startBindAuthActivity(Context context, String tipsText) {
        Intent intent = new Intent(context, SYAuthBindActivity.class);
        intent.putExtra("tips_text", tipsText);
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 验证码方式手机绑定
     * @param context
     */
    public static void startBindPhoneQrCode(Context context) {
        startBindPhoneQrCode(context, "");
    }

    /**
     * 验证码方式手机绑定
     * @param context
     * @param phoneStr
     */
    public static void startBindPhoneQrCode(Context context, String phoneStr) {
        Intent intent = new Intent(context, BindPhoneQrCodeActivity.class);
        // The phone string is stored under the same tips_text key that startBindAuthActivity uses
        // for its tips text.
        intent.putExtra("tips_text", phoneStr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    public static void showUserAgreementDialog(Context context
            , Runnable doOnSureAction, Runnable doOnCloseAction) {

        SpannableStringBuilder messageText = new SpannableStringBuilder();
        messageText.append("请您先阅读并同意");

        SpannableString agreementText = new SpannableString("《用户协议》");
        // Both spans cover the whole bracketed title, from 0 to its length, so every character of
        // it is red and a tap anywhere on it opens the page.
        agreementText.setSpan(new UserAgreementSpan(context), 0, agreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), 0, agreementText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        messageText.append(agreementText);

        messageText.append("和");

        SpannableString policyText = new SpannableString("《隐私政策》");
        policyText.setSpan(new PrivacyPolicySpan(context), 0, policyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        policyText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.lion_common_basic_red)), 0, policyText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        messageText.append(policyText);

        messageText.append("的全部条款，接受后可继续使用我们的服务。");


        // The sure button runs doOnSureAction and the close button runs doOnCloseAction, and each
        // then dismisses this dialog. Either action may be null.
        dialog = new NoticeDialog2(context).setNoticeMessage(messageText)
                .setLinkEnabled(true)
                .setGravity(Gravity.LEFT)
                .setSureText("同意并继续")
                .setCloseText(context.getString(R.string.lion_dlg_cancel))
                .setSureListener(new DialogCancelListener(doOnSureAction))
                .setCloseListener(new DialogConfirmListener(doOnCloseAction));
        dialog.show();

    }
}
