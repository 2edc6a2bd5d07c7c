/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * ChartModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.ChartModel;

/**
 * 个人信息数据层实现类
 */
public class ProfileRepository extends HealthDataRepositoryImpl implements ChartModel {

    public ProfileRepository(Context context) {
        super(context);
    }
}
