/*
 * Constructor-only class that offers HealthDataRepositoryImpl's database and API access under the
 * ReminderModel interface.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.health.contract.ReminderModel;

/**
 * 消息数据层实现类
 */
public class MessageRepository extends HealthDataRepositoryImpl implements ReminderModel {

    public MessageRepository(Context context) {
        super(context);
    }
}
