/*
 * Declares storage operations for TemperatureData: insert, delete and update of entities, emptying
 * the table, and reading all rows or rows filtered by date-time or success flag together with a
 * type.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.TemperatureData;

import java.util.List;

public interface TemperatureDao {

    void insert(TemperatureData... datas);

    void insertAll(List<TemperatureData> datas);

    void delete(TemperatureData... datas);

    void deleteAll(List<TemperatureData> datas);

    void update(TemperatureData... datas);

    void deleteAll();

    List<TemperatureData> getAll();

    List<TemperatureData> query(long dateTime,int type);

    List<TemperatureData> query(boolean isSuccess, int type);
}
