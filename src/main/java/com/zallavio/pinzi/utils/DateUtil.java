/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default locale and time zone.
 * Each call creates its own formatter, and getTimeFormatText falls back to dateToString for old
 * dates.
 */
package com.zallavio.pinzi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：格式化、解析、星期、月末、相对时间
 */
public class DateUtil {

    public static String dateToString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date stringToDate(String pattern, String text) throws ParseException {
        // Throws ParseException when the text does not match the pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /*星期几，0为星期日*/
    public static int getWeekOfDateIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /*某月最后一天，month为1~12，0为上一年12月*/
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear drops the current time of day, so only the date set here counts. month - 1 maps
        // 1..12 onto Calendar's 0..11, and the lenient Calendar rolls month 0 back to the previous
        // December.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /*某年某月某日0点，month为1~12*/
    public static Date getMonthIndexDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /*相对现在的时间：刚刚、n分钟前、n小时前、n天前，30天以上显示日期*/
    public static String getTimeFormatText(Date date) {
        // A date in the future gives a negative difference, which falls into the first branch.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            // Division truncates, so 90 minutes gives 1 hour.
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return dateToString("yyyy-MM-dd", date);
    }

    /*毫秒时长转为HH:mm:ss*/
    public static String timeToHms(long millis) {
        long seconds = millis / 1000;
        // 3725000 ms is 3725 s, which gives 01:02:05. Hours are not wrapped at 24.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
