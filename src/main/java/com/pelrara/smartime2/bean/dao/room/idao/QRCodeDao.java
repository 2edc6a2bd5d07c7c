/*
 * Declares insert, delete, update and read operations on QRCodeData rows. One query takes a single
 * int time value, and the other takes a minTime and maxTime pair.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.QRCodeData;

import java.util.List;

/**
 * 二维码数据表的操作
 */
public interface QRCodeDao {

    //==============增==============
    void insert(QRCodeData... qrCodeDatas);

    void insertAll(List<QRCodeData> qrCodeDatas);


    //==============删==============

    void delete(QRCodeData... qrCodeDatas);

    void deleteAll(List<QRCodeData> qrCodeDatas);

    void deleteAll();


    //==============改==============
    void update(QRCodeData... qrCodeDatas);


    //==============查==============
    List<QRCodeData> getAll();

    List<QRCodeData> query(int timestamp);

    List<QRCodeData> query(int minTime,int maxTime);


}
