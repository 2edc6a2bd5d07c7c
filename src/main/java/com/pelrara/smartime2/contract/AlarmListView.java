/*
 * Declares the callbacks an alarm list screen receives: one alarm, the whole list, the saved
 * alarm, and showing or hiding list loading.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.BaseView;
import com.pelrara.smartime2.bean.dao.AlarmClockData;

import java.util.List;

public interface AlarmListView extends BaseView {
    void showAlarmClock(AlarmClockData data);

    void showAlarmClockList(List<AlarmClockData> list);

    void showAlarmListLoading();

    void hideAlarmListLoading();

    void showAlarmClockSaved(AlarmClockData data);
}
