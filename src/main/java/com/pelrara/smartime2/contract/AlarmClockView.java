package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.PresenterLifecycle;
import com.pelrara.smartime2.bean.dao.AlarmClockData;

/**
 * Shows one alarm clock, refreshes the list, and shows an alarm after it is saved.
 */
public interface AlarmClockView extends PresenterLifecycle {

    /**
     * 显示选中的闹钟信息
     * @param data
     */
    void showAlarmClock(AlarmClockData data);

    /**
     * Asks the view to reload its alarm clock list.
     */
    void refreshAlarmClocks();

    /**
     * 显示保存成功的闹钟
     * @param data
     */
    void showAlarmClockSaved(AlarmClockData data);

}
