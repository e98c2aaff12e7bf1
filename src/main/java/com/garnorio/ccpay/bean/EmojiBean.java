package com.garnorio.ccpay.bean;

/**
 * One cell of the emoji grid; an empty name is a blank cell.
 */
public class EmojiBean {

    public String name;
}
