/*
 * Helpers for page counts, file names and byte sizes.
 */
package com.garnorio.ccpay.utils;

import java.util.List;

public class PageUtils {
    /**
     * 计算页数
     */
    public static int countPages(List list, int page) {
        // Exact multiples still add a page: 20 items at 10 per page gives 3; page 0 throws
        // ArithmeticException.
        return list.size() / page + 1;
    }
    
    public static String stripExtension ( String str ) {

        if ( str == null )
            return null;

        int pos = str.lastIndexOf( "." );

        if ( pos != -1 )
            return str.substring( 0, pos );
        return str;

    }

    /**
     * 500 gives 500B, 1536 gives 1.5KB, 3145728 gives 3.0MB; negatives take the MB branch.
     */
    public static String formatSize(long size) {
        if (size >= 0 && size < 1024) return String.format("%.0fB", Float.valueOf(String.valueOf(size)));
        else if (size >= 1024 && size < 1024 * 1024) return String.format("%.1fKB", size * 1f / 1024);
        else return String.format("%.1fMB", size * 1f / 1024 / 1024);
    }
}
