/*
 * Declares the storage operations for SleepDetailData records: varargs and list inserts, deletes
 * and updates, a full read, a timestamp-filtered query and a clear-all.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.SleepDetailData;

import java.util.List;

public interface SleepDetailDao {

    void insert(SleepDetailData... datas);

    List<SleepDetailData> getAll();

    List<SleepDetailData> query(long filterTimestamp);

    void insertAll(List<SleepDetailData> datas);

    void delete(SleepDetailData... datas);

    void deleteAll(List<SleepDetailData> datas);

    void update(SleepDetailData... datas);

    void deleteAll();
}
