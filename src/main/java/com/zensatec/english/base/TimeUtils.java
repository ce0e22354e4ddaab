/*
 * Formats epoch times as text in the device's default time zone, using a SimpleDateFormat pattern
 * the caller gives.
 */
package com.zensatec.english.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 描述：时间工具类
 */

public class TimeUtils {
    /**
     * 当前时区毫秒转日期
     */
    public static String curTime2Date(long cctime,String format) {
        Date d = new Date(cctime);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The calendar round trip returns the same instant, so the output equals formatting d
        // directly.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(d);
        Date currenttime = calendar.getTime();
        String date = sdf.format(currenttime);
        return date;
    }

    /**
     * 把时间戳转换成日期
     */
    public static String getDateToString(String dataSpan, String toDateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(toDateFormat);     //输出格式
        // Treats the input as seconds: appending three zeros multiplies it by 1000, so "120"
        // becomes 120000 ms; input that is not all digits throws NumberFormatException.
        long lSysTime2 = Long.parseLong(dataSpan+"000");
        Date date = new Date(lSysTime2);
        String sDate2 = format.format(date);
        return sDate2;
    }

}
