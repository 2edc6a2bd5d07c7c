/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * SettingsModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.SettingsModel;

/**
 * 用户数据层实现类
 */
public class UserRepository extends HealthDataRepositoryImpl implements SettingsModel {

    public UserRepository(Context context) {
        super(context);
    }
}
