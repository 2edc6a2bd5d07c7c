/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * TemperatureDataModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.contract.TemperatureDataModel;

/**
 * 提醒数据层实现类
 */
public class ReminderRepository extends HealthDataRepositoryImpl implements TemperatureDataModel {

    public ReminderRepository(Context context) {
        super(context);
    }
}
