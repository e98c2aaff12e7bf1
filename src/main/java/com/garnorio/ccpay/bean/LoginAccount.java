package com.garnorio.ccpay.bean;

/**
 * The quick-register settings of v3.sdk.quickRegisterInfo; registWay is the register mode sent
 * back with the quick register.
 */
public class LoginAccount {

    public int loopTime;
    public String sendNum;
    public String status;
    public String smsSuffixText;
    public String randomUserName;
    public String randomPassword;
    public String registWay;
}
