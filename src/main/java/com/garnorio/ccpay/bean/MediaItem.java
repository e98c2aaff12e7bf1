package com.garnorio.ccpay.bean;

import android.widget.ImageView;

/**
 * A local screenshot or video. md5 names its thumbnail; iconView and position are the row that
 * shows it now.
 */
public class MediaItem {

    public String name;
    public String path;
    public long size;
    public String md5;
    public ImageView iconView;
    public int position;
}
