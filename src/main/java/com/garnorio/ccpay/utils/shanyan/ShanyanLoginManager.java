/*
 * Process-wide state for the one-key login SDK. init starts the SDK, and the SDK's callback then
 * prefetches the local number. Opening the auth page requires that prefetch to have succeeded;
 * otherwise the caller gets an empty token and the prefetch is retried. The server's flash-status
 * check is held in loginResult and reused by requestFlashStatus, and release clears it and all
 * three flags so the next init starts over. The bind flag of the last opened page decides whether
 * closing or backing out publishes the phone-bind state.
 */
package com.garnorio.ccpay.utils.shanyan;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.garnorio.ccpay.LoginAuthCallback;
import com.garnorio.ccpay.LifecycleCallback;
import com.garnorio.ccpay.SyAuthDialogCallback;
import com.garnorio.ccpay.bean.LoginResultBean;
import com.garnorio.ccpay.observer.EventBus;
import com.garnorio.ccpay.request2.CheckFlashStatusRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.Logger;

public class ShanyanLoginManager {

    /**
     * Created lazily by getInstance. Callbacks hold it as their owner and also reach it through
     * getInstance.
     */
    public static ShanyanLoginManager instance;
    boolean phoneInfoSuccess = false;
    /**
     * Guards getPhoneInfo2 against a second prefetch while one is pending; PhoneInfoStatusCallback
     * clears it on any result.
     */
    boolean phoneInfoLoading = false;
    boolean initSuccess = false;
    /**
     * Set only by init while initSuccess is false, to the Application passed in, and null until
     * then. Requests built here and toasts in the callbacks use it.
     */
    Context mContext;


    /**
     * 判断是否可以闪验登录接口请求结果
     */
    LoginResultBean loginResult;

    /**
     * Remembered from the last openShanyanLoginAuth call, so syncPhoneBindState, which runs on
     * close and on back, knows which flow it is in.
     */
    private boolean isBindFlow;

    private ShanyanLoginManager() {
    }


    public static ShanyanLoginManager getInstance() {
        if (instance == null) {
            synchronized (ShanyanLoginManager.class) {
                if (instance == null) {
                    instance = new ShanyanLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(final Application context) {
        Logger.info("ShanyanHelper", "init", "mIsInitSuccess:" + initSuccess);
        // Once initialised, a repeat init neither reinitialises nor replaces mContext. It only
        // prefetches again, which getPhoneInfo2 skips while a prefetch is pending.
        if (!initSuccess) {
            mContext = context;
            OneKeyLoginManager.getInstance().setDebug(false);
            OneKeyLoginManager.getInstance().init(context, "YOUR_SHANYAN_APP_ID", new InitStatusCallback(this));
        } else {
            // 获取本机号码
            getPhoneInfo2();
        }
    }

    public void release() {
        Logger.info("ShanyanHelper", "release");
        // mContext is kept, but because initSuccess is false again, the next init replaces it.
        loginResult = null;
        phoneInfoSuccess = false;
        phoneInfoLoading = false;
        initSuccess = false;
    }

    public LoginResultBean getLoginResult() {
        return loginResult;
    }

    /**
     * 预取本机号码信息
     */
    public void getPhoneInfo2() {
        Logger.info("ShanyanHelper", "getPhoneInfo", "mIsGetPhoneInfoIng:" + phoneInfoLoading, "mGetPhoneInfoSuccess:" + phoneInfoSuccess);
        // For example, two calls in a row send one request, and the second call only logs.
        if (!phoneInfoLoading) {
            phoneInfoLoading = true;
            OneKeyLoginManager.getInstance().getPhoneInfo(new PhoneInfoStatusCallback(this));
        }
    }

    public void finishAuthActivity() {
        // 关闭闪验页面
        OneKeyLoginManager.getInstance().finishAuthActivity();
        // Every close through this method also publishes the phone-bind state.
        syncPhoneBindState();
    }


    public void openShanyanLoginAuth(boolean isBindFlow, String phoneText, final SyAuthDialogCallback syAuthDialogCallback) {
        Logger.info("ShanyanHelper", "====openShanyanLoginAuth====");
        this.isBindFlow = isBindFlow;
        // The bind flag is stored before the page opens, so later syncs see it. Both callbacks get
        // this instance and the same dialog callback.
        getInstance()
                .openLoginAuth2(
                        isBindFlow,
                        phoneText,
                        new AuthLoginCallback(this, isBindFlow, syAuthDialogCallback),
                        new AuthCallbackAdapter(this, syAuthDialogCallback));
    }

    public void setAuthTheme(boolean isBindFlow, String phoneText) {
        if (isBindFlow) {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(
                    ShanyanHelper.getBindUiConfig(mContext, phoneText),
                    ShanyanHelper.getBindLandscapeUiConfig(mContext, phoneText));
        } else {
            OneKeyLoginManager.getInstance().setAuthThemeConfig(
                    ShanyanHelper.getDialogUiConfig(mContext),
                    ShanyanHelper.getLandscapeUiConfig(mContext));
        }
    }


    /**
     * 打开授权登录界面
     *
     * @param callback
     */
    private void openLoginAuth2(boolean isBindFlow, String phoneText, final LoginAuthCallback callback, LifecycleCallback lifecycleCallback) {
        // Registering first makes the callback visible to the auth page click listeners, which
        // read ShanyanHelper.callback.
        ShanyanHelper.setCallback(lifecycleCallback);
        long start = System.currentTimeMillis();
        // The theme is set before the phone-info check, so it is applied even when the page is not
        // opened.
        setAuthTheme(isBindFlow, phoneText);
        Logger.info("ShanyanHelper", "openLoginAuth", "mGetPhoneInfoSuccess:" + phoneInfoSuccess);
        if (!phoneInfoSuccess) {
            if (callback != null) {
                // 未获取到本机号码信息，回调失败
                callback.onTokenResult("", false);
            }
            getPhoneInfo2();
        } else {
            Logger.info("ShanyanHelper", "openLoginAuth", "OneKeyLoginManager openLoginAuth");
            OneKeyLoginManager.getInstance().openLoginAuth(false, new ShanyanAuthListener(this, start, callback), new OneKeyLoginStatusListener(this, callback));
        }
    }

    /**
     * 询问是否可以进行闪验登录，进行绑定登录
     */
    public void checkFlashStatus() {
        // With a null callback, a cached result goes unreported, and without a cached result a
        // request is still sent.
        requestFlashStatus(null);
    }

    public void requestFlashStatus(final LoginResultCallback loginResultCallback) {
        Logger.info("ShanyanHelper", "====requestCheckFlashStatus====");
        // While loginResult is set, no request is made until release clears it.
        // refreshFlashStatus, by contrast, always sends a new request.
        if (loginResult != null) {
            // 存在闪验的判断结果
            if (loginResultCallback != null) {
                loginResultCallback.onResult(loginResult);
            }
        } else {
            // 不存在闪验结果 进行网络请求做判断
            CheckFlashStatusRequest flashStatusRequest = new CheckFlashStatusRequest(mContext, new FlashStatusCallback(this, loginResultCallback));
            flashStatusRequest.postRequest();
        }
    }

    /**
     * 重新请求闪验状态
     */
    final void refreshFlashStatus() {
        CheckFlashStatusRequest flashStatusRequest = new CheckFlashStatusRequest(mContext, new LoginStatusCallback(this));
        flashStatusRequest.postRequest();
    }

    public void syncPhoneBindState() {
        if (isBindFlow) {
            // Nothing is published outside the bind flow or while logged out. For a logged-in user
            // with a non-empty phone, true is sent.
            if (SDK.getInstance().isLogin()) {
                // 尝试关闭快捷绑定引导
                boolean isBindPhone = !TextUtils.isEmpty(SDK.getInstance().getPhone());
                EventBus.getInstance().notifyPhoneBindChanged(isBindPhone);
            }
        }
    }
}
