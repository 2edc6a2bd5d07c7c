package com.pelrara.smartime2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers in the phone's local time zone. "Seconds" and "timestamp" values are epoch
 * seconds, the unit the database stores; only toDate, getWeekdayIndex and getDayIndexInMonth
 * take epoch milliseconds. Day strings are "yyyy-MM-dd", date-time strings "yyyy-MM-dd HH:mm:ss".
 * Weeks run Monday to Sunday.
 */
public class DateUtils {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_MONTH = "yyyy-MM";

    // ---------- formatting ----------

    /**
     * "yyyy-MM-dd", e.g. "2024-05-10"; the day key used by the stores and queries.
     */
    public static String formatDate(Date date) {
        // Every method here builds a new formatter per call, because SimpleDateFormat keeps parse
        // state and is not thread-safe.
        return new SimpleDateFormat(PATTERN_DATE, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", e.g. "2024-05-10 08:30:00".
     */
    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM", e.g. "2024-05"; appending "-01" gives a parseable day.
     */
    public static String formatMonth(Date date) {
        return new SimpleDateFormat(PATTERN_MONTH, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd" for the band, always with ASCII digits (English locale) whatever the phone's
     * language, since the string is parsed again and sent to the band.
     */
    public static String formatBandDate(Date date) {
        return new SimpleDateFormat(PATTERN_DATE, Locale.ENGLISH).format(date);
    }

    /**
     * Formats epoch seconds with the given pattern, e.g. (1715300000, "HH:mm").
     */
    public static String formatTimestamp(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * A duration in seconds as "HH:mm:ss"; hours are not wrapped at 24. 3725 gives "01:02:05".
     * A negative duration is shown as "00:00:00".
     */
    public static String formatDuration(int seconds) {
        // Hours are not wrapped, so 90000 gives "25:00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
    }

    // ---------- parsing ----------

    /**
     * Parses text with the pattern; null when the text is null or does not parse. Text after the
     * part the pattern covers is ignored, so "2024-05-10 08:30" with "yyyy-MM-dd" gives the day.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // The parser is lenient by default, so "2024-02-30" rolls over to 1 March instead of
            // failing.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Epoch seconds of text read with the pattern; 0 when it does not parse.
     */
    public static long parseToSeconds(String text, String pattern) {
        Date date = parseDate(text, pattern);
        // A result of 0 means either failure or the epoch itself. The integer division drops the
        // milliseconds.
        return date == null ? 0L : date.getTime() / 1000L;
    }

    /**
     * Same as parseToSeconds: the timestamps of this app are epoch seconds.
     */
    public static long parseToTimestamp(String text, String pattern) {
        return parseToSeconds(text, pattern);
    }

    /**
     * Local midnight of a "yyyy-MM-dd" day in epoch seconds, as an int (fits until 2038); 0 when
     * it does not parse. Any time part after the day is ignored.
     */
    public static int parseDateSeconds(String date) {
        return (int) parseToSeconds(date, PATTERN_DATE);
    }

    /**
     * Epoch seconds of a "yyyy-MM-dd HH:mm:ss" string; 0 when it does not parse.
     */
    public static long parseDateTimeSeconds(String dateTime) {
        return parseToSeconds(dateTime, PATTERN_DATE_TIME);
    }

    /**
     * Local midnight of a "yyyy-MM-dd" day in epoch seconds, the day key of the stores, or the
     * epoch seconds of a "yyyy-MM-dd HH:mm:ss" date-time; 0 when it does not parse.
     */
    public static long dateToTimestamp(String date) {
        // Any space selects the date-time pattern, so "2024-05-10 08:30", which lacks seconds,
        // fails to parse and gives 0.
        return parseToSeconds(date, date != null && date.contains(" ") ? PATTERN_DATE_TIME : PATTERN_DATE);
    }

    /**
     * Epoch seconds of a "yyyy-MM-dd HH:mm:ss" string; 0 when it does not parse.
     */
    public static long dateTimeToTimestamp(String dateTime) {
        return parseToSeconds(dateTime, PATTERN_DATE_TIME);
    }

    /**
     * Epoch milliseconds to a Date.
     */
    public static Date toDate(long millis) {
        return new Date(millis);
    }

    // ---------- offsets ----------

    /**
     * Today moved by days (negative for the past), formatted with the pattern.
     */
    public static String getOffsetDate(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years: -1 on 1 March gives the last day of February.
        // The time of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The date string moved by days, read and written with the same pattern:
     * (-1, "2024-05-10", "yyyy-MM-dd") gives "2024-05-09". Text that does not parse comes back
     * unchanged.
     */
    public static String getOffsetDateFrom(int days, String date, String pattern) {
        // A null date also comes back unchanged, because parseDate returns null for it.
        Date parsed = parseDate(date, pattern);
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    // ---------- fields ----------

    private static Calendar calendarOf(Date date) {
        // Calendar.getInstance uses the phone's time zone, so every field read below is local
        // time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar calendarOfSeconds(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000L);
        return calendar;
    }

    /**
     * Four-digit year of the date.
     */
    public static int getYear(Date date) {
        return calendarOf(date).get(Calendar.YEAR);
    }

    /**
     * Four-digit year of epoch seconds.
     */
    public static int getYear(long seconds) {
        return calendarOfSeconds(seconds).get(Calendar.YEAR);
    }

    /**
     * Month of the date, 1 to 12 (not Calendar's 0-based month).
     */
    public static int getMonth(Date date) {
        return calendarOf(date).get(Calendar.MONTH) + 1;
    }

    /**
     * Month of epoch seconds, 1 to 12.
     */
    public static int getMonth(long seconds) {
        return calendarOfSeconds(seconds).get(Calendar.MONTH) + 1;
    }

    /**
     * Day of the month of the date, 1 to 31.
     */
    public static int getDay(Date date) {
        return calendarOf(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Day of the month of epoch seconds, 1 to 31.
     */
    public static int getDay(long seconds) {
        return calendarOfSeconds(seconds).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Hour of the date, 0 to 23.
     */
    public static int getHour(Date date) {
        return calendarOf(date).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute of the date, 0 to 59.
     */
    public static int getMinute(Date date) {
        return calendarOf(date).get(Calendar.MINUTE);
    }

    /**
     * Position of the day in its Monday-first week, from epoch milliseconds: Monday 0 ... Sunday 6,
     * matching the range getWeekStart to getWeekEnd.
     */
    public static int getWeekdayIndex(long millis) {
        // Sunday (1) gives (1 + 5) % 7 = 6, and Saturday (7) gives 5.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // DAY_OF_WEEK is SUNDAY(1) .. SATURDAY(7); shift so that MONDAY(2) becomes 0.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /**
     * Position of the day in its month, from epoch milliseconds: the 1st is 0, the 31st is 30.
     */
    public static int getDayIndexInMonth(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    // ---------- ranges ----------

    private static void startOfDay(Calendar calendar) {
        // HOUR_OF_DAY is used rather than HOUR, so an afternoon date does not end up at noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private static void endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The 999 ms makes the end inclusive for millisecond comparisons; divided by 1000 it is
        // 23:59:59.
        calendar.set(Calendar.MILLISECOND, 999);
    }

    /**
     * Monday 00:00:00 of the week holding the date.
     */
    public static Date getWeekStart(Date date) {
        Calendar calendar = calendarOf(date);
        // Wednesday 2024-05-01 has index 2, so going two days back gives Monday 2024-04-29; add
        // crosses the month boundary.
        calendar.add(Calendar.DAY_OF_MONTH, -getWeekdayIndex(date.getTime()));
        startOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * Sunday 23:59:59.999 of the week holding the date.
     */
    public static Date getWeekEnd(Date date) {
        Calendar calendar = calendarOf(date);
        // For the same date, 6 - 2 = 4 days ahead gives Sunday 2024-05-05.
        calendar.add(Calendar.DAY_OF_MONTH, 6 - getWeekdayIndex(date.getTime()));
        endOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * The 1st of the date's month at 00:00:00.
     */
    public static Date getMonthStart(Date date) {
        Calendar calendar = calendarOf(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startOfDay(calendar);
        return calendar.getTime();
    }

    /**
     * The last day of the date's month at 23:59:59.999.
     */
    public static Date getMonthEnd(Date date) {
        Calendar calendar = calendarOf(date);
        // getActualMaximum follows the date's month and year: 29 for February 2024, 28 for
        // February 2023.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endOfDay(calendar);
        return calendar.getTime();
    }
}
