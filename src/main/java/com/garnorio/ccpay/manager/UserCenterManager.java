/*
 * Lazily created singleton that copies the phone number from the user-centre profile into the SDK
 * session.
 */
package com.garnorio.ccpay.manager;

import com.garnorio.ccpay.bean.UserInfo;
import com.garnorio.ccpay.sdk.SDK;

/**
 * Takes the user-centre profile: the phone it names becomes the session phone.
 */
public class UserCenterManager {

    private static volatile UserCenterManager instance;

    public static UserCenterManager getInstance() {
        if (instance == null) {
            synchronized (UserCenterManager.class) {
                if (instance == null) {
                    instance = new UserCenterManager();
                }
            }
        }
        return instance;
    }

    public void onUserCenterProfile(UserInfo userInfo) {
        // userInfo must not be null; the phone is passed as given, including null or empty.
        SDK.getInstance().updatePhone(userInfo.phone);
    }
}
