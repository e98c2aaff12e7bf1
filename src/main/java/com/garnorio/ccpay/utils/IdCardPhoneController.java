/*
 * Decides after login whether the user must bind a phone number and starts binding when needed.
 * postBindPhone waits 300 ms, then BindPhoneRunnable calls afterLogin, which either starts binding
 * or posts the continue runnable. startBindPhone registers a BindPhoneCallback on EventBus, then
 * posts SwitchStateRunnable 500 ms later, so the listener exists before a bind screen opens. Each
 * decision reads the flag from BindPhoneSwitchPrefs and checks whether SDK already has a phone.
 */
package com.garnorio.ccpay.utils;

import android.text.TextUtils;

import com.garnorio.ccpay.observer.EventBus;
import com.garnorio.ccpay.sdk.CCPaySdkOL;
import com.garnorio.ccpay.sdk.SDK;

public class IdCardPhoneController {

    private volatile static IdCardPhoneController instance;

    private IdCardPhoneController() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static IdCardPhoneController getInstance() {
        if (instance == null) {
            synchronized (IdCardPhoneController.class) {
                if (instance == null) {
                    instance = new IdCardPhoneController();
                }
            }
        }
        return instance;
    }

    /**
     * 延迟检查登录后是否需要绑定手机
     *
     * @param continueRunnable   不需要绑定时执行
     * @param bindFailedRunnable 强制绑定但未绑定成功时执行
     */
    public void postBindPhone(Runnable continueRunnable, Runnable bindFailedRunnable) {
        ThreadUtils.postToHandlerDelayed(CCPaySdkOL.getHandler(), new BindPhoneRunnable(this, continueRunnable, bindFailedRunnable), 300L);
    }

    final void afterLogin(final Runnable continueRunnable, Runnable bindFailedRunnable) {
        // getInstance returns this same object, since the private constructor allows no other
        // instance.
        if (getInstance().needBindPhone()) {
            getInstance().startBindPhone(IdCardPhoneController.TYPE_AUTO, bindFailedRunnable);
            Logger.debug("IdCardPhoneController", "主动登录后===手机绑定开关状态 ====>  " + ("notBindPhone".equals(BindPhoneSwitchPrefs.getInstance().getBindPhoneFlag()) ? "不需要绑定" : "强制绑定"));
        } else {
            Logger.debug("IdCardPhoneController", "主动登录后===后台登录实名可跳过 + 手机绑定开关状态可跳过");
            if (continueRunnable != null) {
                ThreadUtils.postToHandler(CCPaySdkOL.getHandler(), continueRunnable);
            }
        }
    }

    /***
     * 当前是否有手机号
     */
    private boolean hasPhone() {
        return !TextUtils.isEmpty(SDK.getInstance().getPhone());
    }

    /**
     * 需要强制绑定手机
     *
     */
    public boolean needForceBindPhone() {
        // Example: flag "forceBindPhone" with no phone gives true; the same flag with a phone, or
        // flag "skipBindPhone", gives false.
        return "forceBindPhone".equals(BindPhoneSwitchPrefs.getInstance().getBindPhoneFlag()) && !hasPhone();
    }

    /**
     * 需要绑定手机（强制或可跳过）
     *
     */
    public boolean needBindPhone() {
        String flag = BindPhoneSwitchPrefs.getInstance().getBindPhoneFlag();
        // Any other flag value, including null or "notBindPhone", turns binding off.
        boolean isEnable = "forceBindPhone".equals(flag) || "skipBindPhone".equals(flag);
        return isEnable && !hasPhone();
    }

    /**
     * 启动手机绑定
     *
     * @param bindMode
     */
    private void startBindPhone(final int bindMode, final Runnable bindFailedRunnable) {
        // Returns before registering a listener, so no BindPhoneCallback is left waiting when a
        // phone is already present.
        if (hasPhone()) {
            return;
        }
        Logger.debug("IdCardPhoneController", "开始进行手机号绑定，包括一键绑定和验证码绑定等相关流程");
        String flashLogin = BindPhoneSwitchPrefs.getInstance().getFlashLoginSign();
        Logger.debug("IdCardPhoneController", "当前闪验开关状态 ====>  " + ("open".equals(flashLogin) ? "开启" : "关闭"));
        // 注册手机绑定监听
        EventBus.getInstance().addListener(new BindPhoneCallback(this, bindMode, bindFailedRunnable));
        // 跳闪验
        ThreadUtils.postToHandlerDelayed(CCPaySdkOL.getHandler(), new SwitchStateRunnable(this, flashLogin), 500L);
    }

    /**
     * The only mode BindPhoneCallback acts on; with any other bindMode, it never posts the failure
     * runnable.
     */
    static final int TYPE_AUTO = 1;
}
