/*
 * Formats epoch-millisecond timestamps as minute-precision date strings, and a count of seconds as
 * a day/hour/minute/second string.
 */
package com.garnorio.ccpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期时间格式化
 */
public class DateFormatHelper {


    /**
     * 格式化日期时间
     */
    public static String formatDateTime(long time) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; it uses the default locale and time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(new Date(time));
    }

    /**
     * hyphen only chooses the date separator: true gives "yyyy-MM-dd HH:mm", false gives
     * "yyyy.MM.dd HH:mm".
     */
    public static String formatDate(long time, boolean hyphen) {
        if (hyphen) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return dateFormat.format(new Date(time));
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            return dateFormat.format(new Date(time));
        }
    }


    /**
     * time is in seconds. For example, 90061 gives 1 day, 1 hour, 1 minute and 1 second, formatted
     * as "1天01时01分01秒"; only hours, minutes and seconds are zero-padded.
     */
    public static String formatDuration(long time) {
        long second = time % 60;
        long minute = time / 60 % 60;
        long hour = time / 3600 % 24;
        long day = time / 3600 / 24;

        String seconds = second > 9 ? String.valueOf(second) : ("0" + String.valueOf(second));
        String minutes = minute > 9 ? String.valueOf(minute) : ("0" + String.valueOf(minute));
        String hours = hour > 9 ? String.valueOf(hour) : ("0" + String.valueOf(hour));
        String days = day + "天";

        return days + hours + "时" + minutes + "分" + seconds + "秒";
    }

}
