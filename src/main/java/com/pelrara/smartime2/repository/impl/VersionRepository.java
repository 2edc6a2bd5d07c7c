/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * DeviceModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.contract.DeviceModel;

/**
 * 版本数据层实现类
 */
public class VersionRepository extends HealthDataRepositoryImpl implements DeviceModel {

    public VersionRepository(Context context) {
        super(context);
    }
}
