package com.garnorio.ccpay.bean;

/**
 * A photo picked for a reply. type 1 is a file the SDK made itself (uri is its file URI).
 */
public class ChoicePhotoItem {

    public String path;
    public String uri;
    public int type;
    public boolean selected;
}
