package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.bean.dao.AlarmClockData;

/**
 * Deletes one alarm clock, refreshes the list, and saves an alarm.
 */
public interface AlarmClockView extends PresenterLifecycle {

    /**
     * 删除闹钟信息
     * @param data
     */
    void deleteAlarmClock(AlarmClockData data);

    /**
     * Asks the view to reload its alarm clock list.
     */
    void refreshAlarmClocks();

    /**
     * 保存闹钟信息
     * @param data
     */
    void saveAlarmClock(AlarmClockData data);

}
