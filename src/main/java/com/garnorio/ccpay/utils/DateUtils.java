package com.garnorio.ccpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The day of a time, and whether a time lies within the last day.
 */
public class DateUtils {

    /**
     * The day only, e.g. 2024-05-01; pages keep it to tell a first visit of the day.
     */
    public static String formatDate(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(time));
    }

    /**
     * True when time (milliseconds) is less than 24 hours ago.
     */
    public static boolean isWithinOneDay(long time) {
        return System.currentTimeMillis() - time < 24L * 60 * 60 * 1000;
    }
}
