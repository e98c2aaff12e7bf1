/*
 * Chooses how to bind a phone once the flash status is known, using the phone text and context
 * given by AuthHelper.startPhoneBind. A status that allows flash binding opens the real one-key
 * bind page. A simulated status opens the custom bind page only when all four stored settings are
 * present, and otherwise opens the real page. A null result, or any other status, goes to SMS
 * binding.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.prefs.ShanyanPreferences;

/**
 * 获取闪验状态之后的处理类
 */
final class FlashCheckResultHandler implements LoginResultCallback {

    /**
     * 进行闪验登录吊起框提示内容
     */
    final String phoneText;

    /**
     * 上下文
     */
    final Context context;

    FlashCheckResultHandler(String phoneText, Context context) {
        this.phoneText = phoneText;
        this.context = context;
    }

    @Override
    public void onResult(LoginResultBean loginResultBean) {
        Logger.info("ShanyanHelper", "判断是否可以闪验登录结果 ===> ", loginResultBean != null ? loginResultBean.toString() : "   获取结果为空    ");

        // Flash binding is tested first, so a bean for which both checks hold takes the real
        // one-key path.
        if (loginResultBean != null && loginResultBean.canFlashBind()) {// 可以闪验一键绑定
            Logger.info("ShanyanShanyan", "准备进行真的闪验绑定=============================================");
            // 前往闪验一键绑定
            ShanyanLoginManager.getInstance().openShanyanLoginAuth(true, phoneText, new BindAuthCallback(this));
        } else if (loginResultBean != null && loginResultBean.isSimulatedFlashBind()) {// 服务端要求走假的闪验绑定
            Logger.info("ShanyanShanyan" , "服务端直接告诉我们走的假的闪验绑定=============================================");
            // 判断闪验配置内容是否齐全
            if (!TextUtils.isEmpty(ShanyanPreferences.getInstance().getPhone())
                    && !TextUtils.isEmpty(ShanyanPreferences.getInstance().getProtocolName())
                    && !TextUtils.isEmpty(ShanyanPreferences.getInstance().getProtocolDesc())
                    && !TextUtils.isEmpty(ShanyanPreferences.getInstance().getProtocolUrl())) {
                // 配置齐全 显示绑定授权界面
                AuthHelper.startBindAuthActivity(context, phoneText);
            } else {
                // 配置不全 走闪验授权
                Logger.info("ShanyanShanyan" , "准备进行真的闪验绑定=============================================");
                // A single empty setting, for example a missing protocol URL, is enough to fall
                // back to this one-key page. phoneText feeds the bind page theme here and becomes
                // tips_text in both activity starts.
                ShanyanLoginManager.getInstance().openShanyanLoginAuth(true, phoneText, new BindAuthCallback(this));
            }
        } else {// 不是的话直接走验证码手机号绑定
            Logger.info("ShanyanShanyan" , "服务端直接告诉我们走验证码手机绑定=============================================");
            // 前往正常短信验证码绑定
            AuthHelper.startBindPhoneQrCode(context, phoneText);
        }

    }
}
