/*
 * Reads saved QR code rows of one type for the session user and wraps the list in a Flowable once
 * the DAO call has returned.
 */
package com.pelrara.smartime2.repository.impl;

import android.content.Context;

import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.QRCodeDataModel;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 二维码数据层实现类
 */
public class QrCodeRepository extends HealthDataRepositoryImpl implements QRCodeDataModel {

    public QrCodeRepository(Context context) {
        super(context);
    }

    // ===========================QRCodeDataModel类的方法实现===========================

    @Override
    public Flowable<List<QRCodeData>> loadQRCodesByType(int type) {
        // Filters by the type code and the current session uid; the list keeps whatever order the
        // DAO returns.
        List<QRCodeData> list = getDatabase().qRCodeDao().query(type, UserSession.getInstance().getUid());
        return Flowable.just(list);
    }
}
