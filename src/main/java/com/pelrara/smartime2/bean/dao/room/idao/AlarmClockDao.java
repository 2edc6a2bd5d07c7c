/*
 * Declares the storage operations on AlarmClockData records: inserts, reads of all rows, by mid,
 * by several mids, or by mid and mac, plus updates and deletes.
 */
package com.pelrara.smartime2.bean.dao.room.idao;

import com.pelrara.smartime2.bean.dao.AlarmClockData;

import java.util.List;

public interface AlarmClockDao {
    void insert(AlarmClockData... alarmData);

    void insertAll(List<AlarmClockData> users);

    List<AlarmClockData> getAll();

    List<AlarmClockData> query(int mid);

    List<AlarmClockData> queryToMid(int... mid);

    List<AlarmClockData> query(int mid, String mac);

    void update(AlarmClockData... alarmData);

    void delete(AlarmClockData... alarmData);

    void deleteAll(List<AlarmClockData> users);

    void deleteAll();

    /**
     * A call with one argument picks this overload over the varargs insert, so it returns the new
     * row id.
     */
    long insert(AlarmClockData data);
}
