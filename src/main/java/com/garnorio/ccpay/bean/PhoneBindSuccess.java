package com.garnorio.ccpay.bean;

/**
 * The answer of a phone bind that went through.
 */
public class PhoneBindSuccess {
}
