/*
 * Constructor-only class that offers BaseModel's context-based data access under the
 * DeviceDataModel interface, adding no methods.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.base.BaseModel;
import com.pelrara.smartime2.contract.DeviceDataModel;

/**
 * 设备数据层实现类
 */
public class DeviceRepository extends BaseModel implements DeviceDataModel {

    public DeviceRepository(Context context) {
        super(context);
    }
}
