/*
 * Builds calendar markers for a run of days by classifying each day with ByteUtils.cycleStatus
 * against the saved last-period date, period length and cycle length read from SpUtils. Each day
 * with a status code from 0 to 3 becomes a Calendar with a color resource and scheme string,
 * stored in the returned map under the marker's toString. Days with any other code get no entry,
 * so the map can be empty.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.contract.CalendarDataApi;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.SpUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 经期日历数据层实现类
 */
public class MenstrualCalendarRepository extends HealthDataRepositoryImpl implements CalendarDataApi {

    public MenstrualCalendarRepository(Context context) {
        super(context);
    }

    // ===========================CalendarDataApi类的方法实现===========================

    @Override
    public Map<String, Calendar> loadCalendarData(String startTime, String endTime) {
        Map<String, Calendar> map = new HashMap<>();
        String lastDate = (String) SpUtils.get(context, "menstrual_recent_day", DateUtils.formatDate(new Date()));// 默认上次月经为当前日期
        int duration = (Integer) SpUtils.get(context, "menstrual_period_duration", 5);// 默认经期为5天
        int cycle = (Integer) SpUtils.get(context, "menstrual_interval_duration", 28);// 默认周期为28天
        // Both bounds are split into year, month and day, but the loop uses only start's year and
        // month and walks day numbers from start's day to end's day, so both dates are taken to
        // lie in one month. Start day 3 and end day 7 give five days; an end day before the start
        // day gives none.
        int[] start = parseDateParts(startTime);
        int[] end = parseDateParts(endTime);
        for (int day = start[2]; day <= end[2]; day++) {
            // Month and day are zero-padded to two digits, so month 4 and day 9 become 04 and 09,
            // matching what parseDateParts splits later.
            String date = start[0] + "-" + String.format(Locale.getDefault(), "%02d", start[1]) + "-" + String.format(Locale.getDefault(), "%02d", day);
            int type = ByteUtils.cycleStatus(lastDate, date, cycle, duration); // 计算该日期所属的周期类型
            if (type == 0) {// 月经期
                Calendar marker = buildCalendarDay(date, R.color.color_menstruation, "menstruation");
                // Keyed by the marker's toString, so each day yields one entry.
                map.put(marker.toString(), marker);
            } else if (type == 1) {// 预测月经期
                // A predicted period uses the same color as a recorded one and differs only in the
                // scheme string.
                Calendar marker = buildCalendarDay(date, R.color.color_menstruation, "prediction");
                map.put(marker.toString(), marker);
            } else if (type == 2) {// 安全期
                Calendar marker = buildCalendarDay(date, R.color.color_safety, "safety");
                map.put(marker.toString(), marker);
            } else if (type == 3) {// 排卵期
                Calendar marker = buildCalendarDay(date, R.color.color_ovulation, "ovulation");
                map.put(marker.toString(), marker);
            }
        }
        return map;
    }

    /**
     * Expects three dash-separated numbers; fewer parts throw ArrayIndexOutOfBoundsException and
     * non-numeric parts throw NumberFormatException.
     */
    private int[] parseDateParts(String date) {
        String[] parts = date.split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /**
     * Splits the formatted date string back into year, month and day, resolves the color resource
     * through the inherited context, and tags the marker with the scheme text.
     */
    private Calendar buildCalendarDay(String date, int colorRes, String schemeType) {
        int[] parts = parseDateParts(date);
        Calendar marker = new Calendar();
        marker.setYear(parts[0]);
        marker.setMonth(parts[1]);
        marker.setDay(parts[2]);
        marker.setSchemeColor(ContextCompat.getColor(context, colorRes));
        marker.setScheme(schemeType);
        return marker;
    }
}
