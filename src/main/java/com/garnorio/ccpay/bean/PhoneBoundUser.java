package com.garnorio.ccpay.bean;

/**
 * The answer of a phone bind when the phone already belongs to another account.
 */
public class PhoneBoundUser {

    public String userName;
}
