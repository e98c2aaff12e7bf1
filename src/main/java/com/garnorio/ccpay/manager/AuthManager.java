package com.garnorio.ccpay.manager;

import android.content.Context;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.observer.UpdateActionDispatcher;
import com.garnorio.ccpay.request.HttpCallback;
import com.garnorio.ccpay.request2.GetUserAuthProfile;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastHelper;
import com.quicksdk.apiadapter.chongchong.ExtendAdapter;

import java.util.Calendar;

/**
 * Keeps the user's real-name state in step: loads it from the server, hands it to the channel
 * adapter (real name and age) and tells the observers that it changed.
 */
public class AuthManager {

    private static volatile AuthManager instance;

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * "auth_fail" shows the server's message; any other state reloads the auth profile.
     */
    public void onAuthenticationResult(String state, String msg) {
        if ("auth_fail".equals(state)) {
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showShortToast(SDK.getInstance().getApplication(), msg);
            }
        } else {
            loadAuthProfile(SDK.getInstance().getApplication());
        }
    }

    public void loadAuthProfile(Context context) {
        new GetUserAuthProfile(context, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                onAuthProfileLoaded();
            }
        }).postRequest();
    }

    /**
     * GetUserAuthProfile has written the state into SDK.getEntityAuthBean().
     */
    public void onAuthProfileLoaded() {
        EntityAuthBean bean = SDK.getInstance().getEntityAuthBean();
        ExtendAdapter.getInstance().setAdultChannel(bean.hasAuth());
        ExtendAdapter.getInstance().setAgeChannel(getAge(bean));
        UpdateActionDispatcher.getInstance().updateAction();
    }

    /**
     * Age from the birth date in an 18-digit ID card number; otherwise 18 for an adult, 0 if not.
     */
    static int getAge(EntityAuthBean bean) {
        String card = bean.userCard;
        if (card != null && card.length() == 18 && TextUtils.isDigitsOnly(card.substring(6, 14))) {
            int year = Integer.parseInt(card.substring(6, 10));
            int monthDay = Integer.parseInt(card.substring(10, 14));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - year;
            if ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay) {
                age--;
            }
            return age;
        }
        return bean.isAdult() ? 18 : 0;
    }
}
