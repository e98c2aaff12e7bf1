package com.garnorio.ccpay.bean;

import java.io.Serializable;

/**
 * A login record, with its time in milliseconds, of the old serialized "login_info" file in the
 * shared storage folder.
 */
public class LegacyTimedLoginInfo implements Serializable {

    private String userName;
    private long timestamp;

    public String getUserName() {
        return userName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
