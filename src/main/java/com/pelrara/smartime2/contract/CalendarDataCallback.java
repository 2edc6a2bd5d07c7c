/*
 * Bluetooth data view that receives a map of string keys to calendar library entries.
 */
package com.pelrara.smartime2.contract;

import java.util.Map;

public interface CalendarDataCallback extends BluetoothDataView {

    public void onCalendarData(Map<String, com.haibin.calendarview.Calendar> map);

}
