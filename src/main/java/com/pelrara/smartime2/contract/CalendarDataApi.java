/*
 * Health data API that maps string keys to calendar library entries between a start and an end
 * string.
 */
package com.pelrara.smartime2.contract;

import java.util.Map;

/**
 * 日历数据访问Api
 */
public interface CalendarDataApi extends HealthDataApi {

    public Map<String, com.haibin.calendarview.Calendar> loadCalendarData(String start, String end);

}
