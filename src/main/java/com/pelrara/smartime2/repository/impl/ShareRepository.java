package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.repository.contract.ShareModel;

/**
 * 分享数据层实现类
 */
public class ShareRepository extends HealthDataRepositoryImpl implements ShareModel {

    /**
     * No members; the behaviour is inherited.
     */
    public ShareRepository(Context context) {
        super(context);
    }
}
