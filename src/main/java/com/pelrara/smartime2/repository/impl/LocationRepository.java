/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * WeatherModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.WeatherModel;

/**
 * 地址近况数据层实现类
 */
public class LocationRepository extends HealthDataRepositoryImpl implements WeatherModel {

    public LocationRepository(Context context) {
        super(context);
    }
}
