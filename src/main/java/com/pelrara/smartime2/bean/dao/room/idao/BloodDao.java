/*
 * Declares the storage operations on BloodData records: inserts, reading all rows, and lookups per
 * mid by upload flag, by a time or by a time range, plus update and deletes.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.BloodData;

import java.util.List;

public interface BloodDao {
    void insert(BloodData... bloodData);

    void insertAll(List<BloodData> users);

    List<BloodData> getAll();

    List<BloodData> query(boolean upload, int mid);

    List<BloodData> query(long time, int mid);

    List<BloodData> query(long startTime, long endTime, int mid);

    void update(BloodData... bloodData);

    void delete(BloodData... bloodData);

    void deleteAll(List<BloodData> users);

    void deleteAll();
}
