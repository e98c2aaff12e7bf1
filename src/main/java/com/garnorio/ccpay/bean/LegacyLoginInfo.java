package com.garnorio.ccpay.bean;

import java.io.Serializable;

/**
 * A login record of the old serialized "login_info" file, read once to move it to the record file.
 */
public class LegacyLoginInfo implements Serializable {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
