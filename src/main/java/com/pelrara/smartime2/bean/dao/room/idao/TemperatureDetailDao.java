/*
 * Declares the insert, delete, update and read operations on TemperatureDetailData that
 * TemperatureDetailDao_Impl carries out against tempDetailTable.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.TemperatureDetailData;

import java.util.List;

public interface TemperatureDetailDao {
    void insert(TemperatureDetailData... beans);

    void insertAll(List<TemperatureDetailData> beans);

    void delete(TemperatureDetailData... beans);

    void deleteAll(List<TemperatureDetailData> beans);

    void deleteAll();

    void update(TemperatureDetailData... beans);

    List<TemperatureDetailData> getAll();

    /**
     * This returns every row whose detailTimestamp exactly equals the argument.
     */
    List<TemperatureDetailData> query(long detailTimestamp);
}
