/*
 * Declares the reactive alarm model. Each call returns a Flowable that emits the saved alarm, a
 * Boolean for a deletion, or the full list of stored alarms.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.ModelLifecycle;
import com.pelrara.smartime2.bean.dao.AlarmClockData;

import io.reactivex.Flowable;

import java.util.List;

public interface AlarmClockModel extends ModelLifecycle {

    /**
     * 保存闹钟信息
     * @param data  闹钟信息
     */
    Flowable<AlarmClockData> saveAlarmClock(AlarmClockData data);

    /**
     * 删除闹钟信息
     * @param data  响应的闹钟信息
     */
    Flowable<Boolean> deleteAlarmClock(AlarmClockData data);

    /**
     * 加载所有的闹钟信息
     * @return  闹钟信息列表
     */
    Flowable<List<AlarmClockData>> loadAlarmClocks();

}
