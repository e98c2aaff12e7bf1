/*
 * Receives a submitted keyword and a flag set by the caller to force the search.
 */
package com.garnorio.ccpay.widget;

/**
 * 搜索框提交关键字
 */
public interface SearchListener {
    void onSearch(String keyword, boolean forceSearch);
}
