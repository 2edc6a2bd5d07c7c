/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * SettingsPageModel interface, adding no methods.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.SettingsPageModel;

/**
 * 设置数据层实现类
 */
public class SettingsRepository extends HealthDataRepositoryImpl implements SettingsPageModel {

    public SettingsRepository(Context context) {
        super(context);
    }
}
