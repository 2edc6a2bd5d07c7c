package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.repository.contract.SettingsModel;

/**
 * 设置数据层实现类
 */
public class SettingsRepository extends HealthDataRepositoryImpl implements SettingsModel {

    /**
     * Adds no members of its own; every call is served by HealthDataRepositoryImpl.
     */
    public SettingsRepository(Context context) {
        super(context);
    }
}
