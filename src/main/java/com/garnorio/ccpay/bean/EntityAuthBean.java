package com.garnorio.ccpay.bean;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The user's real-name state, filled by GetUserAuthProfile. userAuthStatus is "no_auth" before a
 * submit, "auth_ing" while it is checked and "auth_fail" when refused; any other non-empty value
 * is a passed check.
 */
public class EntityAuthBean {

    public String userName;
    public String userCard;
    public boolean uploadIcon;
    public boolean overseas;
    public String photoUrl;
    public String withSelfPhotoUrl;
    public String userAuthStatus;
    public boolean allowChange;

    public EntityAuthBean() {
    }

    public EntityAuthBean(EntityAuthBean other) {
        userName = other.userName;
        userCard = other.userCard;
        uploadIcon = other.uploadIcon;
        overseas = other.overseas;
        photoUrl = other.photoUrl;
        withSelfPhotoUrl = other.withSelfPhotoUrl;
        userAuthStatus = other.userAuthStatus;
        allowChange = other.allowChange;
    }

    public boolean hasAuth() {
        return !TextUtils.isEmpty(userAuthStatus) && !"no_auth".equals(userAuthStatus)
                && !"auth_ing".equals(userAuthStatus) && !"auth_fail".equals(userAuthStatus);
    }

    public boolean isAuthing() {
        return "auth_ing".equals(userAuthStatus);
    }

    /**
     * Whether the real-name form is to be shown: neither passed nor waiting for the check.
     */
    public boolean showUserAuth() {
        return !hasAuth() && !isAuthing();
    }

    /**
     * A passed check whose 18-digit id card gives a birth date at least 18 years ago.
     */
    public boolean isAdult() {
        if (!hasAuth() || userCard == null || userCard.length() != 18) {
            return false;
        }
        try {
            Date birth = new SimpleDateFormat("yyyyMMdd").parse(userCard.substring(6, 14));
            Calendar adult = Calendar.getInstance();
            adult.setTime(birth);
            adult.add(Calendar.YEAR, 18);
            return !adult.after(Calendar.getInstance());
        } catch (Exception e) {
            return false;
        }
    }
}
