/*
 * Converts between epoch milliseconds, Date or Calendar objects and text in several fixed
 * patterns, and builds Chinese relative labels such as minutes-ago or yesterday from the time
 * elapsed since now. Many formatting helpers go through formatTime with the shared static
 * formatters; others build a fresh SimpleDateFormat per call. Parsing goes through parseDate,
 * which returns null on failure, and parseDateTime and parseCalendar wrap it for the Chinese
 * date-time pattern. addMonthsToDate chains parseCalendar, Calendar.add, formatCalendar and
 * getDatePart. The difference helpers compare Calendar fields such as year, month and day of year
 * rather than subtracting milliseconds.
 */
package com.demo.hjj.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关工具类
 */
public class DateUtils2 {
    private static long lastCheckTime;
    /**
     * Units for getTimeAgo's thresholds, with a day fixed at 86,400,000 ms.
     */
    private static final long oneMinuteMillis = 60 * 1000L;
    private static final long oneHourMillis = 60 * oneMinuteMillis;
    private static final long oneDayMillis = 24 * oneHourMillis;
    private static final long oneWeekMillis = 7 * oneDayMillis;
    private static final String secondsAgoText = "秒前";
    private static final String minutesAgoText = "分钟前";
    private static final String hoursAgoText = "小时前";
    private static final String daysAgoText = "天前";
    private static final String monthsAgoText = "月前";
    private static final String yearAgoText = "年前";

    public static final long secondMillis = 1000L;
    public static final long minuteMillis = 60 * secondMillis;
    public static final long hourMillis = 60 * minuteMillis;
    public static final long dayMillis = 24 * hourMillis;
    public static final int daysPerYear = 365;
    /**
     * Counts seconds, not milliseconds, so getDateAfterDays multiplies it by 1000 to get
     * 86,400,000 ms per day.
     */
    public static final long secondsPerDay = 60 * 60 * 24L;

    /**
     * These shared formatters use the default locale and time zone, and the format helpers pass
     * them to formatTime or call them directly.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 中文日期时间格式化
     */
    public static final SimpleDateFormat cnDateMinuteFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static final SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd");
    public static final String cnDatePattern = "yyyy年MM月dd日";
    public static final String timePattern = "HH:mm:ss";
    public static final String space = " ";
    /**
     * Builds the Chinese date pattern, a space, then HH:mm:ss, which parseDateTime,
     * formatCnDateTime and addMonthsToDate all depend on.
     */
    public static final String cnDateTimePattern = cnDatePattern + space + timePattern;

    /**
     * Throws so the class can never be instantiated, even through reflection, since every member
     * is static.
     */
    private DateUtils2() {
        throw new AssertionError();
    }

    /**
     * Wraps the epoch millis in a Date, so the output follows the given formatter's pattern and
     * time zone.
     */
    public static String formatTime(long time, SimpleDateFormat sdf) {
        Date date = new Date(time);
        return sdf.format(date);
    }


    /**
     * 格式化时间段
     *
     * @param dateMillis
     * @return
     */
    public static String formatDuration(long dateMillis) {

        // Takes whole days first, then hours, minutes and seconds from the remainders: 90,061,000
        // ms gives 1 day with 3,661,000 left, so 1 hour, 1 minute and 1 second.
        long days = dateMillis / (1000 * 60 * 60 * 24);
        long hours = (dateMillis % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (dateMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60));
        long secondes = (dateMillis % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) % (1000 * 60) / 1000);

        // A span of a day or more includes the day count, a positive span under a day omits it,
        // and zero or a negative span returns the expired text.
        if (dateMillis >= 1000 * 60 * 60 * 24) {
            return days + "天" + hours + "小时" + minutes + "分" + secondes
                    + "秒";
        } else if (dateMillis > 0 && dateMillis < 1000 * 60 * 60 * 24) {
            return hours + "小时" + minutes + "分" + secondes + "秒";

        } else {
            return "已过期";// 在这个应用返回已过期
        }

    }

    /**
     * 日期转换
     *
     * @param dateMillis 毫秒
     * @return 年月日时
     */
    public static String formatDateTime(long dateMillis) {
        return formatTime(dateMillis, dateTimeFormat);
    }

    public static String formatShortTimeFromString(String stringTime) {
        // Long.parseLong throws NumberFormatException when stringTime is not a decimal long.
        return formatTime(Long.parseLong(stringTime), shortTimeFormat);
    }

    public static String formatShortTime(long dateMillis) {
        return formatTime(dateMillis, shortTimeFormat);
    }


    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前时间的格式化字符串
     *
     * @return
     */
    public static String formatNowDateTime() {
        return formatDateTime(currentTimeMillis());
    }

    public static String formatNow(SimpleDateFormat sdf) {
        return formatTime(currentTimeMillis(), sdf);
    }

    /**
     * 获取当前系统时间戳
     *
     * @return
     */
    public static long systemMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 返回时间多久之前
     *
     * @param time 需要之前的时间
     * @return 例如：“5分钟前”、“昨天”
     */
    public static String getTimeAgo(long time) {

        // A time in the future makes this negative, so it falls into the first branch and reads as
        // one minute ago.
        long agoMillis = System.currentTimeMillis() - time;

        String s = "";
        // Each bucket floors the elapsed time and clamps it to at least 1: 50 minutes has toHours
        // 0 and shows as 1 hour ago, 300 days gives 10 months, 336 days gives 11 months, so 0
        // years, clamped to 1.
        if (agoMillis < oneMinuteMillis)
            s = "1" + minutesAgoText;
        else if (agoMillis < oneMinuteMillis * 45)
            s = String.valueOf(toMinutes(agoMillis) > 0 ? toMinutes(agoMillis) : 1) + minutesAgoText;
        else if (agoMillis < oneDayMillis)
            s = String.valueOf(toHours(agoMillis) > 0 ? toHours(agoMillis) : 1) + hoursAgoText;
        else if (agoMillis < oneDayMillis * 2)
            s = "昨天";
        else if (agoMillis < 30 * oneDayMillis)
            s = String.valueOf(toDays(agoMillis) > 0 ? toDays(agoMillis) : 1) + daysAgoText;
        else if (agoMillis < 12 * 28 * oneDayMillis)
            s = String.valueOf(toMonths(agoMillis) > 0 ? toMonths(agoMillis) : 1) + monthsAgoText;
        else
            s = String.valueOf(toYears(agoMillis) > 0 ? toYears(agoMillis) : 1) + yearAgoText;
        return s;
    }

    /**
     * 返回“今天”、“昨天”或MM.dd格式的日期
     *
     * @param time
     * @return
     */
    public static String getDayLabel(long time) {
        // Labels by elapsed milliseconds, not calendar dates: anything under 24 hours is today,
        // under 48 hours is yesterday, otherwise MM.dd from the shared monthDayFormat.
        long agoMillis = System.currentTimeMillis() - time;
        String s = "";
        if (agoMillis < oneDayMillis) {
            if (toHours(agoMillis) > 0) {
                s = "今天";
            } else {
                s = "今天";
            }
        } else if (agoMillis < oneDayMillis * 2) {
            s = "昨天";
        } else {
            s = monthDayFormat.format(new Date(time));
        }
        return s;
    }

    /**
     * @param creatTime 毫秒时间戳字符串
     * @return MM-dd格式的日期
     */
    public static String formatMonthDay(String creatTime) {
        // Builds a fresh formatter on each call, and creatTime must be millis written as a decimal
        // string or Long.parseLong throws.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String result = sdf.format(new Date(Long.parseLong(creatTime)));
        return result;
    }

/*============================时间戳转化==============================*/

    private static long toSeconds(long timeInMillis) {
        // Each conversion floors the previous unit by integer division, so months are 30-day
        // blocks and a year is floor(days / 360).
        return timeInMillis / 1000L;
    }

    private static long toMinutes(long timeInMillis) {
        return toSeconds(timeInMillis) / 60L;
    }

    private static long toHours(long timeInMillis) {
        return toMinutes(timeInMillis) / 60L;
    }

    private static long toDays(long timeInMillis) {
        return toHours(timeInMillis) / 24L;
    }

    private static long toMonths(long timeInMillis) {
        return toDays(timeInMillis) / 30L;
    }

    private static long toYears(long timeInMillis) {
        return toMonths(timeInMillis) / 12L;
    }

    /**
     * 获取当前日期
     *
     * @return 例如：”20140502”
     */
    public static String currentDateCompact() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日加上传入的d后的日期
     *
     * @param d
     * @return
     */
    public static String getDateAfterDays(int d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        // The int d is widened to long before the multiply, so each day adds 86,400,000 ms and a
        // negative d moves back.
        long afterTimes = d * secondsPerDay * 1000L;
        long afterTime = date.getTime() + afterTimes;
        String afterDay = sdf.format(afterTime);
        return afterDay;
    }

    /**
     * 格式化时间
     *
     * @param millis
     * @return
     */
    public static String formatMinuteSecond(int millis) {
        // The % 60 discards whole hours: 3,725,000 ms is 3725 s, which is 62 minutes and 5
        // seconds, so the result is 02:05.
        int second = millis / 1000;
        int minute = second / 60;
        second = second % 60;
        minute = minute % 60;

        return String.format("%02d:%02d", minute, second);
    }

    /**
     * 格式化时间：yyyy年MM月dd日 HH:mm
     *
     * @param time
     * @return
     */
    public static String formatCnDateMinute(long time) {
        return cnDateMinuteFormat.format(new Date(time));
    }

    /**
     * 格式化时间：yyyy.MM.dd
     *
     * @param time
     * @return
     */
    public static String formatCnDate(long time) {
        return dotDateFormat.format(new Date(time));
    }

    /**
     * 格式化时间格式：yyyy-MM
     */
    public static String formatYearMonth(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(new Date(time));
    }

    /**
     * 获取日期部分
     *
     * @param datetimeStr “yyyy-MM-dd HH:mm:ss”
     * @return “yyyy-MM-dd”
     */
    public static String getDatePart(String datetimeStr) {
        if (TextUtils.isEmpty(datetimeStr)) {
            return "";
        }
        // Returns the text before the first space, such as the date from yyyy-MM-dd HH:mm:ss,
        // while text without a space gives an empty string.
        if (datetimeStr.contains(space)) {
            return datetimeStr.split(space)[0];
        }
        return "";
    }

    public static String addMonthsToDate(String dateStr, int months) {
        // Empty input means now, formatted in cnDateTimePattern so that it parses back. A
        // non-empty dateStr must match that pattern, or parseCalendar returns null and the add
        // call throws NullPointerException.
        Calendar calendar = parseCalendar(TextUtils.isEmpty(dateStr) ?
                new SimpleDateFormat(cnDateTimePattern).format(new Date()) : dateStr);
        // Calendar.add clamps the day to the target month's length, so the 31st plus one month
        // lands on the last day of a 30-day month.
        calendar.add(Calendar.MONTH, months);
        String dateTimeStr = formatCalendar(calendar);
        // formatCalendar yields the Chinese date-time text, and getDatePart keeps only its Chinese
        // date part.
        return getDatePart(dateTimeStr);
    }

    public static int daysBetween(Date date1, Date date2) {
        // Gives date1 minus date2 with every year counted as 365 days: day 5 of year Y+1 against
        // day 360 of year Y gives 1 × 365 + (5 − 360) = 10. Null dates give 0, since each helper
        // returns 0 for them.
        if (isSameYear(date1, date2)) {
            return dayOfYearDiff(date1, date2);
        }
        return 0 + yearDiff(date1, date2) * 365 + dayOfYearDiff(date1, date2);
    }

    /**
     * 两日期的年内天数之差
     */
    public static int dayOfYearDiff(Date date1, Date date2) {
        int day = 0;
        // A null on either side leaves 0, and the year is ignored.
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            day = cal1.get(Calendar.DAY_OF_YEAR);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            day -= cal2.get(Calendar.DAY_OF_YEAR);
        }
        return day;
    }

    /**
     * 两日期相减年份差
     */
    public static int yearDiff(Date date1, Date date2) {
        int year = 0;
        // Compares calendar years only, so the last day of one year and the first day of the next
        // differ by 1.
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            year = cal1.get(Calendar.YEAR);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            year -= cal2.get(Calendar.YEAR);
        }
        return year;
    }

    /**
     * 两日期相差月数
     */
    public static int monthsBetweenStrings(String date1, String date2) {
        // Both strings must match cnDatePattern; a failed parse yields null, and monthsBetween
        // needs non-null dates.
        java.util.Date d1 = DateUtils2.parseDate(date1, cnDatePattern);
        java.util.Date d2 = DateUtils2.parseDate(date2, cnDatePattern);

        return monthsBetween(d1, d2);
    }

    /**
     * 两日期相减月份差
     */
    public static int monthsBetween(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        int year1 = cal1.get(Calendar.YEAR);
        int month1 = cal1.get(Calendar.MONTH);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int year2 = cal2.get(Calendar.YEAR);
        int month2 = cal2.get(Calendar.MONTH);

        // Days of the month are ignored: month index 1 of year Y+1 against month index 11 of year
        // Y gives 12 + 1 − 11 = 2.
        return (year1 - year2) * 12 + month1 - month2;
    }

    /**
     * 判断是否是同一年
     */
    public static boolean isSameYear(Date date1, Date date2) {
        // Returns false when either date is null.
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            int subYear1 = cal1.get(Calendar.YEAR);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            int subYear2 = cal2.get(Calendar.YEAR);
            if (subYear1 == subYear2) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 按pattern解析日期字符串，失败时返回null
     *
     * @param dateStr
     * @param pattern
     * @return
     */
    public static Date parseDate(String dateStr, String pattern) {
        // Uses a fresh default-locale formatter on each call. Null input, or a ParseException
        // after its stack trace is printed, yields null, so callers must check the result.
        if (dateStr != null) {
            try {
                java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(pattern);
                java.util.Date date = sdf.parse(dateStr);
                return date;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static Date parseDateTime(String dateTimeStr) {
        return parseDate(dateTimeStr, cnDateTimePattern);
    }

    /**
     * @param date
     * @return yyyy年MM月dd日 HH:mm:ss
     */
    public static String formatCnDateTime(Date date) {
        return formatDate(date, cnDateTimePattern);
    }

    public static String formatDate(Date date, String pattern) {
        // Formats with Locale.CHINA, unlike the shared formatters and parseDate, which use the
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 把yyyy年MM月dd日 HH:mm:ss格式字符串解析成{@link java.util.Calendar}
     *
     * @param dateTimeStr
     * @return
     */
    public static Calendar parseCalendar(String dateTimeStr) {
        // Returns null when the text does not match cnDateTimePattern, and otherwise a
        // default-zone Calendar set to that instant.
        Date date = parseDateTime(dateTimeStr);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
        return null;
    }

    /**
     * @param dateTimeStr 符合pattern格式的字符串
     * @param pattern
     * @return
     */
    public static Calendar parseCalendarWithPattern(String dateTimeStr, String pattern) {
        Date date = parseDate(dateTimeStr, pattern);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        }
        return null;
    }

    public static String formatCalendar(Calendar calendar) {
        Date date = calendar.getTime();
        return formatCnDateTime(date);
    }

    public static String formatCalendarWithPattern(Calendar calendar, String pattern) {
        Date date = calendar.getTime();
        return formatDate(date, pattern);
    }

    /**
     * 获取月的最大天数
     */
    public static int getMaxDayOfMonth() {
        // Reads the current month in a Locale.CHINA calendar, giving 28 or 29 for February and 30
        // or 31 for other months.
        return Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
