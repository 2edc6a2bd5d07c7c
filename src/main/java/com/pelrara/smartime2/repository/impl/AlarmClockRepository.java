/*
 * Saves, deletes and lists alarm clock rows through the alarm clock DAO from BaseModel's
 * getDatabase(), wrapping each finished result in a one-item Flowable. Because Flowable.just
 * receives an already computed value, each database call runs on the calling thread as soon as the
 * method is called, not when the Flowable is subscribed.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.base.BaseModel;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.AlarmClockModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 闹钟数据层实现类
 */
public class AlarmClockRepository extends BaseModel implements AlarmClockModel {

    public AlarmClockRepository(Context context) {
        super(context);
    }

    // ===========================AlarmClockModel类的方法实现===========================

    @Override
    public Flowable<AlarmClockData> saveAlarmClock(AlarmClockData clockData) {
        // The DAO's insert returns the new row id, which is written back so the emitted object
        // carries its key.
        clockData.setId(getDatabase().alarmClockDao().insert(clockData));
        return Flowable.just(clockData);
    }

    @Override
    public Flowable<Boolean> deleteAlarmClock(AlarmClockData clockData) {
        getDatabase().alarmClockDao().delete(clockData);
        return Flowable.just(true);
    }

    @Override
    public Flowable<List<AlarmClockData>> loadAlarmClocks() {
        // Only rows whose owner matches the uid of the current UserSession are returned.
        return Flowable.just(getDatabase().alarmClockDao().query(UserSession.getInstance().getUid()));
    }
}
