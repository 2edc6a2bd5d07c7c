/*
 * Declares the storage operations for OxygenData: inserts, deletes and updates, a full clear, a
 * full read, and three lookups keyed on timestamp and mid, two timestamps and mid, or upload and
 * heartRate.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.OxygenData;

import java.util.List;

/**
 * 血氧数据
 * **/
public interface OxygenDao {

    void insert(OxygenData... heartData);

    void insertAll(List<OxygenData> heartData);

    void delete(OxygenData... heartData);

    void deleteAll(List<OxygenData> heartData);

    void update(OxygenData... heartData);

    void deleteAll();

    List<OxygenData> getAll();

    List<OxygenData> query(long timestamp, int mid);

    List<OxygenData> query(long timestamp, long endTimestamp, int mid);

    List<OxygenData> query(boolean upload, int heartRate);

}
