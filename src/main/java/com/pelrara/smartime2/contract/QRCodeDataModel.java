/*
 * Adds to HealthDataApi a Flowable query for QR codes of an int type.
 */
package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.bean.dao.QRCodeData;

import io.reactivex.Flowable;

import java.util.List;

public interface QRCodeDataModel extends HealthDataApi {
    Flowable<List<QRCodeData>> loadQRCodesByType(int type);
}
