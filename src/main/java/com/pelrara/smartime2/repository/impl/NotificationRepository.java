/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * HealthDataModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.contract.HealthDataModel;

/**
 * 通知数据层实现类
 */
public class NotificationRepository extends HealthDataRepositoryImpl implements HealthDataModel {

    public NotificationRepository(Context context) {
        super(context);
    }
}
