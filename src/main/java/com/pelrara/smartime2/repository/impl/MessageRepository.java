package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.repository.contract.MessageModel;

/**
 * 消息数据层实现类
 */
public class MessageRepository extends HealthDataRepositoryImpl implements MessageModel {

    /**
     * Adds nothing beyond the base repository.
     */
    public MessageRepository(Context context) {
        super(context);
    }
}
