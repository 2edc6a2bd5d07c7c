/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * BloodDataModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.contract.BloodDataModel;

/**
 * 订单数据层实现类
 */
public class OrderRepository extends HealthDataRepositoryImpl implements BloodDataModel {

    public OrderRepository(Context context) {
        super(context);
    }
}
