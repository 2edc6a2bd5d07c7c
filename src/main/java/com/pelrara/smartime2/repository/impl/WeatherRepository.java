/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * FirmwareDownloadModel interface, adding no methods.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.FirmwareDownloadModel;

/**
 * 天气数据层实现类
 */
public class WeatherRepository extends HealthDataRepositoryImpl implements FirmwareDownloadModel {

    public WeatherRepository(Context context) {
        super(context);
    }
}
